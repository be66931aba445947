/*
 * Binds a slide-down layout whose root is a NewSlideDownView containing a pager inside a
 * FrameLayout container. bind finds pager and then pager_container, throwing a
 * NullPointerException that names whichever is missing first. Otherwise it returns a binding in
 * which the root fills both the private root and the public slideDownView field.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.view_pager.NonSwipeableWrappingViewPager;
import ru.welnonix.feature.base.NewSlideDownView;

/** View binding for the pager slide-down layout. */
public final class PagerSlideDownBinding implements ViewBinding {
    @NonNull
    private final NewSlideDownView root;

    @NonNull
    public final NonSwipeableWrappingViewPager pager;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * The same object that getRoot returns.
     */
    @NonNull
    public final NewSlideDownView slideDownView;

    private PagerSlideDownBinding(
            @NonNull NewSlideDownView root,
            @NonNull NonSwipeableWrappingViewPager pager,
            @NonNull FrameLayout frameLayout,
            @NonNull NewSlideDownView slideDownView) {
        this.root = root;
        this.pager = pager;
        this.frameLayout = frameLayout;
        this.slideDownView = slideDownView;
    }

    @NonNull
    @Override
    public NewSlideDownView getRoot() {
        return root;
    }

    @NonNull
    public static PagerSlideDownBinding bind(@NonNull View rootView) {
        // Holds pager and then pager_container, so the message names the lookup that failed.
        int id;
        missingId: {
            id = R.id.pager;
            NonSwipeableWrappingViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
            if (pager == null) {
                break missingId;
            }

            id = R.id.pager_container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.pager_container);
            if (frameLayout == null) {
                break missingId;
            }

            // The root view itself is the slide-down view.
            NewSlideDownView slideDownView = (NewSlideDownView) rootView;

            // The cast comes only after both lookups, so a missing child is reported before a root
            // of the wrong class can throw ClassCastException.
            return new PagerSlideDownBinding(slideDownView, pager, frameLayout,
                    slideDownView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
