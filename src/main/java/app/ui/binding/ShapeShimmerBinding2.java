/*
 * Wraps a ConstraintLayout layout in typed fields: shapes, an image, two texts, a shimmer
 * container, a footer row and an action icon. bind resolves the eight children by their ids in
 * order and breaks out at the first one that is absent, reporting its resource name in a
 * NullPointerException. If all are found, it casts the root and builds the instance through the
 * private constructor. Fields are final and non-null once built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.ShapeView;

public final class ShapeShimmerBinding2 implements ViewBinding {
    /**
     * Exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeView topShape;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * A ShimmerFrameLayout from the Facebook Shimmer library; this class only holds it and does
     * not start or stop its effect.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerView;

    @NonNull
    public final ShapeView bottomShape;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final ImageView actionIcon;

    /**
     * Private; only bind calls it, after every lookup has returned a view.
     */
    private ShapeShimmerBinding2(@NonNull ConstraintLayout rootView, @NonNull ShapeView topShape,
                                 @NonNull ImageView imageView, @NonNull MaterialTextView titleText,
                                 @NonNull MaterialTextView subtitleText,
                                 @NonNull ShimmerFrameLayout shimmerView, @NonNull ShapeView bottomShape,
                                 @NonNull LinearLayout footer, @NonNull ImageView actionIcon) {
        this.rootView = rootView;
        this.topShape = topShape;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.shimmerView = shimmerView;
        this.bottomShape = bottomShape;
        this.footer = footer;
        this.actionIcon = actionIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Every id here carries the shape_shimmer_ prefix. A layout that lacks, say,
     * shape_shimmer_footer fails at that step, after the six earlier lookups have already run, and
     * the exception names that id.
     */
    @NonNull
    public static ShapeShimmerBinding2 bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = R.id.shape_shimmer_top;
            ShapeView topShape = ViewBindings.findChildViewById(rootView, id);
            if (topShape == null) {
                break missingId;
            }

            id = R.id.shape_shimmer_icon;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.shape_shimmer_title;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.shape_shimmer_subtitle;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.shape_shimmer_shimmer_view;
            ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }

            id = R.id.shape_shimmer_bottom;
            ShapeView bottomShape = ViewBindings.findChildViewById(rootView, id);
            if (bottomShape == null) {
                break missingId;
            }

            id = R.id.shape_shimmer_footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.shape_shimmer_action_icon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; this cast is the last step and throws
            // ClassCastException otherwise.
            return new ShapeShimmerBinding2((ConstraintLayout) rootView, topShape, imageView,
                    titleText, subtitleText, shimmerView, bottomShape, footer, actionIcon);
        }
        // id still holds the failed lookup, which getResourceName converts into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
