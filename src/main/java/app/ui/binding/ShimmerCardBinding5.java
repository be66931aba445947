/*
 * Binds a card layout rooted at a ConstraintLayout with two images, two text views, a shimmer
 * container and a plain view. bind searches for six IDs in a fixed order and keeps the current ID,
 * so a failure names it in a NullPointerException. It casts the root only once every lookup has
 * succeeded.
 */
package app.ui.binding;

import ru.welnonix.R;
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

    /**
     * Filled from add_dish_btn and typed as ImageView.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Filled from dish_image_empty_item and typed only as View, so any view class under that ID is
     * accepted.
     */
    @NonNull
    public final View divider;

    /**
     * Filled from dish_iv.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Filled from price_tv; the view with ID title_tv goes to subtitleText.
     */
    @NonNull
    public final MaterialTextView titleText;

    /**
     * Filled from shimmer_view.
     */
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

    @NonNull
    public static ShimmerCardBinding5 bind(@NonNull View rootView) {
        // Updated before each lookup. For example, if add_dish_btn, dish_image_empty_item and
        // dish_iv are found but price_tv is not, the message names price_tv.
        int id;
        missingId: {
            id = R.id.add_dish_btn;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.add_dish_btn);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.dish_image_empty_item;
            View divider = ViewBindings.findChildViewById(rootView, R.id.dish_image_empty_item);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dish_iv;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, R.id.dish_iv);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.price_tv;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, R.id.price_tv);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.shimmer_view;
            ShimmerFrameLayout shimmerLoader = ViewBindings.findChildViewById(rootView, R.id.shimmer_view);
            if (shimmerLoader == null) {
                break missingId;
            }

            id = R.id.title_tv;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.title_tv);
            if (subtitleText == null) {
                break missingId;
            }

            // The only cast of the root, reached after all six lookups; a root of another class
            // then throws ClassCastException.
            return new ShimmerCardBinding5((ConstraintLayout) rootView, avatarImage, divider,
                    badgeImage, titleText, shimmerLoader, subtitleText);
        }
        // Reached only through a break, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
