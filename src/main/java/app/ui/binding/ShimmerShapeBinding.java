/*
 * Binds a FrameLayout root holding an image, a ShimmerFrameLayout and a ShapeView. inflate creates
 * the R.layout.shimmer_shape view and hands it to bind. bind finds the three children by ID in
 * order and throws at the first missing one; getRoot returns the root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.common.ui.custom_view.ShapeView;

public final class ShimmerShapeBinding implements ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final ShapeView shapeView;

    private ShimmerShapeBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull ShapeView shapeView) {
        this.rootView = frameLayout;
        this.image = imageView;
        this.shimmerLayout = shimmerFrameLayout;
        this.shapeView = shapeView;
    }

    @NonNull
    public static ShimmerShapeBinding bind(@NonNull View view) {
        // id tracks the current lookup so the failure message below names it, for example
        // R.id.banner_sh_view if only the ShapeView is absent.
        int id = R.id.banner_iv;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.banner_sh;
            ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(view, id);
            if (shimmerFrameLayout != null) {
                id = R.id.banner_sh_view;
                ShapeView shapeView = ViewBindings.findChildViewById(view, id);
                if (shapeView != null) {
                    return new ShimmerShapeBinding((FrameLayout) view, imageView, shimmerFrameLayout, shapeView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ShimmerShapeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attach set to false, so a non-null viewGroup only supplies layout
        // parameters; the view is added below only when attachToParent asks for it.
        View viewInflate = layoutInflater.inflate(R.layout.shimmer_shape, viewGroup, false);
        // viewGroup is dereferenced here, so attachToParent set to true requires a non-null
        // parent.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // Binding happens after any attach, so a missing child throws even though the view has
        // already been added to viewGroup.
        return bind(viewInflate);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
