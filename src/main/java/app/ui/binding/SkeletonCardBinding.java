/*
 * Binds a skeleton card laid out under a ConstraintLayout. The inflate overloads create
 * R.layout.skeleton_card, optionally add it to a parent, and pass the new root to bind. bind looks
 * up nine required children by id in order, casts the root into headerView partway through, and
 * throws a NullPointerException naming the first id not found. The root is passed as both rootView
 * and headerView, so getRoot and headerView return the same object.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.welnonix.common.ui.custom_view.ShapeView;

public final class SkeletonCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from content_container_cl; contentView in turn comes from image_container_cl.
     */
    @NonNull
    public final ConstraintLayout contentShimmer;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final ConstraintLayout headerView;

    @NonNull
    public final ShapeView headerViewBackground;

    @NonNull
    public final FrameLayout logoContainer;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final ShimmerFrameLayout shimmerFrameLayout;

    @NonNull
    public final TextView skeletonCardTitle;

    @NonNull
    public final ImageView skeletonChevron;

    @NonNull
    public final TextView skeletonDescription;

    private SkeletonCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentShimmer, @NonNull ConstraintLayout contentView,
            @NonNull ConstraintLayout headerView,
            @NonNull ShapeView headerViewBackground, @NonNull FrameLayout logoContainer,
            @NonNull ImageView logoView, @NonNull ShimmerFrameLayout shimmerFrameLayout,
            @NonNull TextView skeletonCardTitle, @NonNull ImageView skeletonChevron,
            @NonNull TextView skeletonDescription) {
        this.rootView = rootView;
        this.contentShimmer = contentShimmer;
        this.contentView = contentView;
        this.headerView = headerView;
        this.headerViewBackground = headerViewBackground;
        this.logoContainer = logoContainer;
        this.logoView = logoView;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.skeletonCardTitle = skeletonCardTitle;
        this.skeletonChevron = skeletonChevron;
        this.skeletonDescription = skeletonDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false, and attaching is done by the
        // addView below; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.skeleton_card, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.content_container_cl;
            ConstraintLayout contentShimmer = ViewBindings.findChildViewById(rootView, id);
            if (contentShimmer == null) {
                break missingId;
            }

            id = R.id.image_container_cl;
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // The cast follows two lookups, so a missing content_container_cl or
            // image_container_cl is reported before a wrong root type raises ClassCastException.
            ConstraintLayout headerView = (ConstraintLayout) rootView;

            id = R.id.picture_background_shimmer;
            ShapeView headerViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerViewBackground == null) {
                break missingId;
            }

            id = R.id.picture_empty_item;
            FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
            if (logoContainer == null) {
                break missingId;
            }

            id = R.id.picture_iv;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.picture_shimmer_view;
            ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrameLayout == null) {
                break missingId;
            }

            // The TextView under priceTv is stored as skeletonCardTitle, the ImageView under
            // private_coupon_dash as skeletonChevron, and the TextView under titleTv as
            // skeletonDescription.
            id = R.id.priceTv;
            TextView skeletonCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCardTitle == null) {
                break missingId;
            }

            id = R.id.private_coupon_dash;
            ImageView skeletonChevron = ViewBindings.findChildViewById(rootView, id);
            if (skeletonChevron == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView skeletonDescription = ViewBindings.findChildViewById(rootView, id);
            if (skeletonDescription == null) {
                break missingId;
            }

            return new SkeletonCardBinding(headerView, contentShimmer, contentView, headerView,
                    headerViewBackground, logoContainer, logoView, shimmerFrameLayout,
                    skeletonCardTitle, skeletonChevron, skeletonDescription);
        }
        // Example: when inflated from a layout lacking picture_iv, four lookups pass, then id
        // names picture_iv and the message reports that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
