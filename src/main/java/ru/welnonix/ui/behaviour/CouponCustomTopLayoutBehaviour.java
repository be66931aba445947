/*
 * A CoordinatorLayout behaviour for a top layout that tracks any LinearLayout sibling and shrinks
 * or grows as that sibling's topMargin changes. Each change is measured as offsetDelta, the
 * previous margin minus the new one, with negative margins counted as 0. When the sibling moves
 * up, the navigation container's height absorbs the change first. Once the container reaches zero,
 * the image shrinks at half rate while staying centred. When the sibling moves down, the image is
 * restored first until its top margin returns to the original value, and then the container grows.
 * The child's own height always changes by offsetDelta, floored at 0, and the current margin
 * becomes the baseline for the next call.
 */
package ru.welnonix.ui.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.welnonix.R;

public class CouponCustomTopLayoutBehaviour extends CoordinatorLayout.Behavior {
    private ViewGroup container;
    private ImageView imageView;
    private int initialTopMargin = -1;

    private int imageTopMargin;
    private int imageHeight;

    public CouponCustomTopLayoutBehaviour() {
    }

    public CouponCustomTopLayoutBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks the container and image up inside the child and records the image's original height
     * and top margin; restoring the image is measured against these values.
     */
    private void bindViews(View child) {
        container = (ViewGroup) child.findViewById(R.id.navigation_bar_container);
        imageView = (ImageView) child.findViewById(R.id.navigation_bar_fastmenu_image);
        imageHeight = imageView.getHeight();
        imageTopMargin = ((LinearLayout.LayoutParams) imageView.getLayoutParams()).topMargin;
        int containerHeight = container.getHeight();
    }

    // shrinkDelta - на сколько надо уменьшить imageView (отрицательное значение увеличивает)
    private void shrinkImage(LinearLayout.LayoutParams layoutParams, int shrinkDelta) {
        int imageShrinkedHeight = imageView.getHeight() - shrinkDelta/2;
        layoutParams.height = imageShrinkedHeight;
        layoutParams.leftMargin = (imageHeight - imageShrinkedHeight) / 2;
        layoutParams.rightMargin = (imageHeight - imageShrinkedHeight) / 2;
        layoutParams.topMargin -= shrinkDelta / 2;

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Any LinearLayout sibling counts as the dependency, so the child follows every such view
        // in the coordinator.
        return dependency instanceof LinearLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if ((child instanceof LinearLayout) && (dependency instanceof LinearLayout)) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) dependency.getLayoutParams();
            // The first callback takes the sibling's current margin as the baseline and binds the
            // views, so both ids must exist inside the child.
            if (initialTopMargin < 0) {
                initialTopMargin = layoutParams.topMargin;
                bindViews(child);
            }

            LinearLayout.LayoutParams imagelayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            int topMargin = layoutParams.topMargin;
            // Negative margins count as 0, so once the sibling passes the top edge, further upward
            // movement changes nothing.
            topMargin = topMargin >= 0 ? topMargin : 0;

            int offsetDelta = initialTopMargin - topMargin;
            if (offsetDelta >= 0) {
                if (container.getHeight() > 0) {
                    // уменьшаем размер child-а
                    int containerDelta = offsetDelta;
                    // Example: a container of 40 with offsetDelta 50 overflows by 10, so the image
                    // shrinks by 5 and the container drops to 0.
                    if (container.getHeight() - offsetDelta < 0) {
                        shrinkImage(imagelayoutParams, offsetDelta - container.getHeight());
                        // The container then shrinks only by the part it can absorb.
                        containerDelta = container.getHeight();
                    }

                    container.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, container.getHeight() - containerDelta));
                } else {
                    shrinkImage(imagelayoutParams, offsetDelta);
                }
            } else {
                // сдвиг dependency на X меняет параметры картинки на X/2
                int imageCurrentTopMargin = imagelayoutParams.topMargin;
                // The image was shrunk earlier, because shrinking lowers its top margin below the
                // original.
                if (imageTopMargin > imageCurrentTopMargin) {
                    // Growing by the full half step would push the margin past its original value.
                    // Example: original 20, current 10 and offsetDelta -30 give 10 + 15 = 25 > 20.
                    // The image is restored exactly through shrinkImage(-20), and the leftover 2 *
                    // (20 - 10 - 15) = -10 grows the container by 10.
                    if (imageTopMargin < (imageCurrentTopMargin - offsetDelta / 2)) {
                        shrinkImage(imagelayoutParams, 2 * (imageCurrentTopMargin - imageTopMargin));
                        container.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, container.getHeight() - (2 * (imageTopMargin - imageCurrentTopMargin + offsetDelta / 2))));
                    } else {
                        shrinkImage(imagelayoutParams, offsetDelta);
                    }
                } else {
                    // увеличиваем размер child-а
                    container.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, container.getHeight() - offsetDelta));
                }
            }

            imageView.setLayoutParams(imagelayoutParams);

            // The baseline moves to the current margin, so the next call reacts only to the new
            // change.
            initialTopMargin = topMargin;

            LinearLayout linearLayout = (LinearLayout) child;
            CoordinatorLayout.LayoutParams childLayoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            // The child's own height tracks the sibling movement one to one and is floored at 0 so
            // it never goes negative.
            childLayoutParams.height -= offsetDelta;
            childLayoutParams.height = childLayoutParams.height < 0 ? 0 : childLayoutParams.height;
            linearLayout.setLayoutParams(childLayoutParams);
        }

        return false;
    }
}
