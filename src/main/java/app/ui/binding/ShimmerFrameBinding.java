/*
 * Wraps the shimmer_frame layout, whose root is itself a ShimmerFrameLayout and which has no child
 * views exposed. bind only checks for null and casts. Both inflate overloads end in bind, and the
 * one-argument form inflates without a parent.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerFrameBinding implements ViewBinding {
    private final ShimmerFrameLayout root;

    private ShimmerFrameBinding(ShimmerFrameLayout shimmerFrameLayout) {
        this.root = shimmerFrameLayout;
    }

    public static ShimmerFrameBinding bind(View view) {
        // No child lookups happen; a null view is rejected with the message "rootView", and a root
        // of another type fails the cast with ClassCastException.
        if (view != null) {
            return new ShimmerFrameBinding((ShimmerFrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static ShimmerFrameBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToParent false, the root gets no layout params from a
        // parent and is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    public static ShimmerFrameBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only supplies layout params here; when attachToParent is true, it must be
        // non-null for the addView call below.
        View inflate = layoutInflater.inflate(R.layout.shimmer_frame, viewGroup, false);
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
