/*
 * Binds the shimmer_shape layout, whose ConstraintLayout root holds two nested ConstraintLayouts,
 * a ShapeView, a FrameLayout, a ShimmerFrameLayout, three images and three texts. Callers either
 * inflate it, with or without a parent, or bind an existing view. Both paths end in bind, which
 * resolves each child by id and passes them to the private constructor. The root is stored twice:
 * as the private rootView behind getRoot, and as the public contentLayout. The first missing child
 * aborts binding with an exception naming its resource.
 */
package app.ui.binding;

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

import ru.welnonix.R;

/**
 * Binding for R.layout.shimmer_shape.
 *
 * <p>The root ConstraintLayout is also exposed as {@link #contentLayout}.
 */
public final class ShimmerShapeBinding2 implements ViewBinding {
    @NonNull
    public final ImageView arrowImage;

    /**
     * The same object as rootView. It is not looked up by id but taken from the root cast inside
     * bind.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ShapeView shapeView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The parameter order differs from both the field order and the lookup order, so a call must
     * match it exactly. Several parameters share a type, and a swap would still compile.
     */
    private ShimmerShapeBinding2(@NonNull ConstraintLayout rootView,
                               @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull ImageView iconImage, @NonNull ImageView arrowImage, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout secondLayout, @NonNull ConstraintLayout firstLayout, @NonNull ShapeView shapeView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.contentLayout = contentLayout;
        this.secondLayout = secondLayout;
        this.firstLayout = firstLayout;
        this.shapeView = shapeView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerShapeBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the inflated root gets no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerShapeBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shimmer_shape, parent, false);
        // A non-null parent is required when attachToParent is true, since addView is called on
        // it. The one-argument overload never reaches this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups start with shape_first_layout and end with second_text. This lookup order, not the
     * field order, decides which id an error reports.
     */
    @NonNull
    public static ShimmerShapeBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.shape_first_layout;
            ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.shape_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.shape_second_layout;
            ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            // The cast happens after four lookups have succeeded. A missing shape_first_layout,
            // shape_title_text, image_view or shape_second_layout is therefore reported before a
            // root that is not a ConstraintLayout would cause a ClassCastException.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.shape_view;
            ShapeView shapeView = ViewBindings.findChildViewById(rootView, id);
            if (shapeView == null) {
                break missingId;
            }
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.shimmer_layout;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.arrow_image;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }
            // footerText is the view with id second_text; the field name and the id do not match.
            id = R.id.second_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // contentLayout is passed both as the root and as the contentLayout argument, so
            // getRoot and contentLayout return the same instance.
            return new ShimmerShapeBinding2(contentLayout,
                    titleText, subtitleText, footerText, iconImage, arrowImage, contentLayout, secondLayout, firstLayout, shapeView, frameLayout, imageView, shimmerLayout);
        }
        // Reached only through a break. For example, with arrow_image missing, id holds its id and
        // the message ends with id/arrow_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
