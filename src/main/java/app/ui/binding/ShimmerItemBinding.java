/*
 * Binds a FrameLayout-rooted item holding a ConstraintLayout content area, an icon, a badge
 * container with its icon, a ShimmerFrameLayout and a title TextView. Callers either inflate
 * R.layout.shimmer_item through inflate, which optionally adds the root to a parent and then binds
 * it, or call bind on a view they already have. bind resolves six IDs in order and throws with the
 * first missing ID's resource name; only a complete set reaches the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.R;

public final class ShimmerItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final FrameLayout badgeContainer;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView titleText;

    private ShimmerItemBinding(@NonNull FrameLayout rootView,
                               @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
                               @NonNull FrameLayout badgeContainer, @NonNull ImageView badgeIcon,
                               @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.badgeContainer = badgeContainer;
        this.badgeIcon = badgeIcon;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root so that bind receives it,
        // while parent still supplies layout params; addView below attaches the root only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.shimmer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerItemBinding bind(@NonNull View rootView) {
        // Holds whichever of the six IDs was tried last, which is the missing one whenever the
        // block is left by break.
        int id;
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The ID looked up is shimmer_icon_view, not icon_view, and shimmer_title_text below
            // carries the same prefix, so these do not match the IDs used by other bindings.
            id = R.id.shimmer_icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.badge_container;
            FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
            if (badgeContainer == null) {
                break missingId;
            }

            id = R.id.badge_icon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            // Example: if content_layout through badge_icon are found but shimmer_layout is not,
            // the exception message names shimmer_layout and shimmer_title_text is never searched.
            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.shimmer_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all six children are found; a root of another
            // type fails here with ClassCastException.
            return new ShimmerItemBinding((FrameLayout) rootView, contentLayout, iconView,
                    badgeContainer, badgeIcon, shimmerLayout, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
