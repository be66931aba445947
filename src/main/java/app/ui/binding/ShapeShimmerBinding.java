/*
 * Binds a FrameLayout-rooted layout holding an ImageView, a ShimmerFrameLayout and a ShapeView.
 * The binding can be built from an existing view via bind, or by inflating the shape_shimmer
 * layout via inflate. inflate builds the view tree, optionally adds it to the parent, and hands
 * the new root to bind. bind looks up the three children by ID and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.welnonix.common.ui.custom_view.ShapeView;

/** View binding for the shape shimmer layout. */
public final class ShapeShimmerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ShimmerFrameLayout shimmerLoader;

    @NonNull
    public final ShapeView shapeView;

    private ShapeShimmerBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView imageView,
            @NonNull ShimmerFrameLayout shimmerLoader,
            @NonNull ShapeView shapeView) {
        this.root = root;
        this.imageView = imageView;
        this.shimmerLoader = shimmerLoader;
        this.shapeView = shapeView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShapeShimmerBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent,
                                             boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view, so the flag alone decides attachment.
        View root = inflater.inflate(R.layout.shape_shimmer, parent, false);
        if (attachToParent) {
            // This runs before bind, so if a child is missing, the root has already been added to
            // parent when the exception is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShapeShimmerBinding bind(@NonNull View rootView) {
        // Set before each lookup; if banner_iv exists but banner_sh does not, the message names
        // banner_sh.
        int id;
        missingId: {
            id = R.id.banner_iv;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.banner_iv);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.banner_sh;
            ShimmerFrameLayout shimmerLoader = ViewBindings.findChildViewById(rootView, R.id.banner_sh);
            if (shimmerLoader == null) {
                break missingId;
            }

            id = R.id.banner_sh_view;
            ShapeView shapeView = ViewBindings.findChildViewById(rootView, R.id.banner_sh_view);
            if (shapeView == null) {
                break missingId;
            }

            // The cast comes after all three lookups, so missing children are reported before a
            // wrong root class can cause ClassCastException.
            return new ShapeShimmerBinding((FrameLayout) rootView, imageView, shimmerLoader,
                    shapeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
