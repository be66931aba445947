/*
 * Binds an item layout rooted at a FrameLayout that holds three text views, an image and a
 * ShimmerFrameLayout from the Facebook Shimmer library. bind looks up the five children in a fixed
 * order, throws naming the first one missing, and otherwise casts the root and calls the private
 * constructor.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerItemBinding2 implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView icon;

    /**
     * The binding only stores the ShimmerFrameLayout; starting or stopping its shimmer animation
     * is left to the caller.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    private ShimmerItemBinding2(
            @NonNull FrameLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageView icon,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.icon = icon;
        this.shimmerLayout = shimmerLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerItemBinding2 bind(@NonNull View view) {
        // id holds the last id tried, so the throw after a break names the lookup that returned
        // null.
        int id;
        missing: {
            id = R.id.dish_description_tv;
            // The target type is inferred from the variable through the generic findChildViewById,
            // so a view of another type fails with ClassCastException on assignment rather than
            // with the missing-view error.
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missing;
            }

            id = R.id.dish_img_iv;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missing;
            }

            id = R.id.dish_img_sh;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view, id);
            if (shimmerLayout == null) {
                break missing;
            }

            id = R.id.dish_name_tv;
            // primaryText comes from R.id.dish_name_tv and secondaryText from R.id.dish_price_tv,
            // while titleText above came from R.id.dish_description_tv.
            TextView primaryText = ViewBindings.findChildViewById(view, id);
            if (primaryText == null) {
                break missing;
            }

            id = R.id.dish_price_tv;
            TextView secondaryText = ViewBindings.findChildViewById(view, id);
            if (secondaryText == null) {
                break missing;
            }

            // The root is cast only after all five lookups succeed; a root that is not a
            // FrameLayout throws ClassCastException here.
            return new ShimmerItemBinding2((FrameLayout) view, titleText, icon, shimmerLayout, primaryText, secondaryText);
        }
        // For example, if R.id.dish_img_sh is absent, id equals it and the message ends with its
        // full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
