/*
 * Gives typed access to a RecyclerView, a ShimmerFrameLayout and a MaterialTextView under a
 * LinearLayout root. bind looks them up in that order by id and builds the instance only when all
 * three are present. The first missing id produces a NullPointerException carrying its resource
 * name.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ShimmerListBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final MaterialTextView textView;

    private ShimmerListBinding2(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull MaterialTextView textView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerListBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list id is checked first, then the shimmer id, then the title id. If the list
            // and the shimmer are both missing, only the list id is reported.
            id = R.id.dishes_for_crown_rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.dishes_for_crown_shimmer;
                // The generic lookup result is cast to ShimmerFrameLayout here. A different widget
                // class at this id throws ClassCastException, not the missing-view error.
                ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                if (shimmerLayout != null) {
                    id = R.id.dishes_for_crown_title_tv;
                    MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        // The LinearLayout cast is applied only after all three children are
                        // found.
                        return new ShimmerListBinding2((LinearLayout) rootView, recyclerView, shimmerLayout, textView);
                    }
                }
            }
        }
        // Reached after a null lookup, with id still set to that lookup's id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
