/*
 * Binds a ShimmerFrameLayout root and its single required LinearLayout child. bind throws
 * NullPointerException with the child's resource name if the child is missing, and
 * ClassCastException if the root is not a ShimmerFrameLayout.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLinearBinding implements ViewBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    private final ShimmerFrameLayout rootView;

    private ShimmerLinearBinding(@NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull LinearLayout linearLayout) {
        this.rootView = shimmerFrameLayout;
        this.content = linearLayout;
    }

    @NonNull
    public static ShimmerLinearBinding bind(@NonNull View view) {
        // With only one lookup, the ID is used directly instead of a tracking variable, and the
        // message below names that same ID.
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.cart_min_order_sum_shimmer_container);
        if (linearLayout != null) {
            return new ShimmerLinearBinding((ShimmerFrameLayout) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cart_min_order_sum_shimmer_container)));
    }

    @NonNull
    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }
}
