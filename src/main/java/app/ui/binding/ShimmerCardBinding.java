/*
 * Binds a card layout rooted in a FrameLayout that holds images, texts, a progress bar, dividers,
 * footer and overlay containers and a ShimmerFrameLayout. Callers pass an already inflated root,
 * and this class never inflates. bind makes sixteen lookups in a fixed order and uses the root
 * itself as contentFrame. It builds the binding only when every lookup succeeds; the first missing
 * id stops the walk and is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;

public final class ShimmerCardBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Typed as plain View, so a view of any class under this id is accepted; only its absence
     * makes bind fail.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final MaterialTextView priceText;

    @NonNull
    public final MaterialTextView caloriesText;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * Not looked up; bind assigns the root here, so it equals getRoot().
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Like divider, typed as plain View, so only a missing id, not a class mismatch, can reject
     * it.
     */
    @NonNull
    public final View separatorView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Only the reference is held; nothing in this class starts or stops the shimmer.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Private, so bind is the only way to create an instance; the arguments are stored as given,
     * in field order.
     */
    private ShimmerCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImage,
            @NonNull ImageView logoImage, @NonNull ConstraintLayout contentLayout,
            @NonNull ProgressBar progressBar, @NonNull MaterialTextView titleText,
            @NonNull ImageView thumbImage, @NonNull MaterialTextView subtitleText,
            @NonNull View divider, @NonNull ImageView badgeImage,
            @NonNull ConstraintLayout footerLayout, @NonNull MaterialTextView priceText,
            @NonNull MaterialTextView caloriesText, @NonNull FrameLayout overlayFrame,
            @NonNull FrameLayout contentFrame, @NonNull View separatorView,
            @NonNull ImageView iconImage, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.thumbImage = thumbImage;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.footerLayout = footerLayout;
        this.priceText = priceText;
        this.caloriesText = caloriesText;
        this.overlayFrame = overlayFrame;
        this.contentFrame = contentFrame;
        this.separatorView = separatorView;
        this.iconImage = iconImage;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerCardBinding bind(@NonNull View rootView) {
        int id;
        // Each break exits the block with id holding the id that failed; only after all sixteen
        // lookups succeed is the return reached and the throw skipped.
        missingId: {
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.titleText;
            // The generic lookup casts to MaterialTextView, so a plain TextView under this id
            // throws ClassCastException at this assignment rather than being reported as missing.
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.thumbImage;
            ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.priceText;
            MaterialTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.caloriesText;
            MaterialTextView caloriesText = ViewBindings.findChildViewById(rootView, id);
            if (caloriesText == null) {
                break missingId;
            }

            id = R.id.overlayFrame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }

            // This cast sits between lookups, so a root of another type fails here with
            // ClassCastException once the thirteen earlier lookups have succeeded.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.shimmerLayout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // The same root cast is repeated for rootView; both fields end up pointing at one
            // FrameLayout.
            return new ShimmerCardBinding((FrameLayout) rootView, avatarImage, logoImage, contentLayout,
                    progressBar, titleText, thumbImage, subtitleText, divider, badgeImage, footerLayout,
                    priceText, caloriesText, overlayFrame, contentFrame, separatorView, iconImage,
                    shimmerLayout);
        }
        // For example, with every view present except shimmerLayout, all fifteen earlier lookups
        // pass and id is R.id.shimmerLayout at the break. The message then names that resource in
        // getResourceName's package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
