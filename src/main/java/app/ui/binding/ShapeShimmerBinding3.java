/*
 * Binds a ConstraintLayout-rooted card with an add view, an image, name and price texts, a
 * ShapeView and a shimmer. bind looks up six children by ID in order and throws
 * NullPointerException naming the first missing one; otherwise it casts the root and returns a
 * binding of public final fields.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.welnonix.common.ui.custom_view.ShapeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShapeShimmerBinding3 implements ViewBinding {
    public final ImageView image;
    private final ConstraintLayout rootView;
    /**
     * shape is a plain View from cart_upsale_add_view, so its lookup accepts any view class.
     */
    public final View shape;
    public final ShapeView shapeView;
    public final ShimmerFrameLayout shimmer;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;

    /**
     * Parameters follow lookup order. title and subtitle are both MaterialTextView, so swapping
     * them compiles but exchanges the name and price views.
     */
    private ShapeShimmerBinding3(ConstraintLayout rootView, View shape, ImageView image, MaterialTextView title, ShapeView shapeView, ShimmerFrameLayout shimmer, MaterialTextView subtitle) {
        this.rootView = rootView;
        this.shape = shape;
        this.image = image;
        this.title = title;
        this.shapeView = shapeView;
        this.shimmer = shimmer;
        this.subtitle = subtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup searches below view, never view itself, and the declared type is cast on
     * assignment. A wrong class under an ID therefore fails with ClassCastException rather than
     * the missing-view message.
     */
    public static ShapeShimmerBinding3 bind(View view) {
        int id = R.id.cart_upsale_add_view;
        View shape = ViewBindings.findChildViewById(view, R.id.cart_upsale_add_view);
        if (shape == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.cart_upsale_iv;
        ImageView image = ViewBindings.findChildViewById(view, R.id.cart_upsale_iv);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.cart_upsale_name_tv;
        MaterialTextView title = ViewBindings.findChildViewById(view, R.id.cart_upsale_name_tv);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.cart_upsale_shape_view;
        ShapeView shapeView = ViewBindings.findChildViewById(view, R.id.cart_upsale_shape_view);
        if (shapeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.cart_upsale_shimmer;
        ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(view, R.id.cart_upsale_shimmer);
        if (shimmer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.cart_usale_price_tv;
        // This ID has the cart_usale prefix while the others use cart_upsale; the layout must
        // declare it under exactly this name.
        MaterialTextView subtitle = ViewBindings.findChildViewById(view, R.id.cart_usale_price_tv);
        if (subtitle != null) {
            // Reached only when all six views exist; the root cast happens here, after the
            // lookups.
            return new ShapeShimmerBinding3((ConstraintLayout) view, shape, image, title, shapeView, shimmer, subtitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
