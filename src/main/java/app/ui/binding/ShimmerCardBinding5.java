package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

/** View binding for the shimmer card layout. */
public final class ShimmerCardBinding5 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final ShimmerFrameLayout shimmerLoader;

    @NonNull
    public final MaterialTextView subtitleText;

    private ShimmerCardBinding5(
            @NonNull ConstraintLayout root,
            @NonNull ImageView avatarImage,
            @NonNull View divider,
            @NonNull ImageView badgeImage,
            @NonNull MaterialTextView titleText,
            @NonNull ShimmerFrameLayout shimmerLoader,
            @NonNull MaterialTextView subtitleText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.shimmerLoader = shimmerLoader;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds six children in a fixed order and fails with a NullPointerException naming the first
     * one missing. rootView must be a ConstraintLayout.
     */
    @NonNull
    public static ShimmerCardBinding5 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131361911;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, 2131361911);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362709;
            // Typed as plain View, so any view class carrying this ID is accepted.
            View divider = ViewBindings.findChildViewById(rootView, 2131362709);
            if (divider == null) {
                break missingId;
            }

            id = 2131362725;
            // Typed as ImageView, so a view of another class carrying this ID causes a
            // ClassCastException, not the missing-view error.
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, 2131362725);
            if (badgeImage == null) {
                break missingId;
            }

            id = 2131363752;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, 2131363752);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364121;
            ShimmerFrameLayout shimmerLoader = ViewBindings.findChildViewById(rootView, 2131364121);
            if (shimmerLoader == null) {
                break missingId;
            }

            id = 2131364436;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131364436);
            if (subtitleText == null) {
                break missingId;
            }

            // The root's type is checked only here, after every child has been found.
            return new ShimmerCardBinding5((ConstraintLayout) rootView, avatarImage, divider,
                    badgeImage, titleText, shimmerLoader, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
