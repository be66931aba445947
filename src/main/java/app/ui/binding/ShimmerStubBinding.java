/*
 * Wraps the shimmer_stub layout, whose single root is a ShimmerFrameLayout with no child views
 * exposed. inflate creates the layout, optionally attaches it to a parent and then calls bind,
 * which just null-checks and casts the root.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerStubBinding implements ViewBinding {
    private final ShimmerFrameLayout root;

    private ShimmerStubBinding(ShimmerFrameLayout shimmerFrameLayout) {
        this.root = shimmerFrameLayout;
    }

    public static ShimmerStubBinding bind(View view) {
        // A null view gives a NullPointerException with the message "rootView"; a root of the
        // wrong type gives ClassCastException.
        if (view != null) {
            return new ShimmerStubBinding((ShimmerFrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ShimmerStubBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is left to the step below. When attachToParent is true, viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.shimmer_stub, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return this.root;
    }
}
