/*
 * Binds a shimmer loading placeholder: a ShimmerFrameLayout plus title, subtitle, icon and badge
 * views found under one root. bind resolves the five ids in order and throws NullPointerException
 * naming the first missing one. inflate attaches the shimmer_placeholder layout to a required
 * parent and binds against that parent, which becomes the root.
 */
package app.ui.binding;

import ru.welnonix.R;

public final class ShimmerPlaceholderBinding4 implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.view.View rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView badgeView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;

    /**
     * Only the reference is stored; starting or stopping the shimmer is left to callers.
     */
    @androidx.annotation.NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    private ShimmerPlaceholderBinding4(@androidx.annotation.NonNull android.view.View rootView, @androidx.annotation.NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, @androidx.annotation.NonNull android.widget.TextView titleText, @androidx.annotation.NonNull android.widget.TextView subtitleText, @androidx.annotation.NonNull android.widget.ImageView iconView, @androidx.annotation.NonNull android.widget.ImageView badgeView) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.badgeView = badgeView;
    }

    @Override
    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ShimmerPlaceholderBinding4 bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Set before each lookup so the throw can name the view that was absent.
        int id;
        missingId: {
        id = R.id.shimmer_layout;
        // shimmer_layout is checked first, so a layout lacking it reports that id even if the text
        // and image views are also absent.
        com.facebook.shimmer.ShimmerFrameLayout shimmerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (shimmerLayout == null) {
            break missingId;
        }

        id = R.id.title_text;
        android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.subtitle_text;
        android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            break missingId;
        }

        id = R.id.icon_view;
        android.widget.ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            break missingId;
        }

        id = R.id.badge_view;
        android.widget.ImageView badgeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (badgeView == null) {
            break missingId;
        }

        // rootView is passed uncast, so any View subtype is accepted as root.
        return new ShimmerPlaceholderBinding4(rootView, shimmerLayout, titleText, subtitleText, iconView, badgeView);
        }
        // Example: if only badge_view is missing, the first four lookups pass, id ends as
        // R.id.badge_view, and the message gives its resource name.
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static ShimmerPlaceholderBinding4 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent) {
        // Required because the two-argument inflate below attaches to parent and the binding is
        // rooted there.
        if (parent == null) {
            throw new java.lang.NullPointerException("parent");
        }
        inflater.inflate(R.layout.shimmer_placeholder, parent);
        // Lookups start from parent and cover every child it holds, including ones present before
        // this call.
        return bind(parent);
    }
}
