/*
 * Binds a shimmer loading list whose views are added into a caller's parent. inflate adds
 * R.layout.shimmer_list directly to the given parent and then binds that parent, so the binding's
 * root is the parent, not a view of the layout. bind finds the shimmer frame, the title and the
 * RecyclerView under whatever root it gets, and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerListBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever container the layout was added to.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final TextView categoryTitle;

    @NonNull
    public final RecyclerView itemsRecyclerView;

    private ShimmerListBinding(@NonNull View rootView, @NonNull ShimmerFrameLayout shimmer,
            @NonNull TextView categoryTitle, @NonNull RecyclerView itemsRecyclerView) {
        this.rootView = rootView;
        this.shimmer = shimmer;
        this.categoryTitle = categoryTitle;
        this.itemsRecyclerView = itemsRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is refused up front, because the layout's views are added to parent and
        // parent is then bound as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this inflate call attaches the inflated views to it; the return
        // value is not kept because parent is the root bind needs.
        inflater.inflate(R.layout.shimmer_list, parent);
        return bind(parent);
    }

    @NonNull
    public static ShimmerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dish_for_crown_shimmer;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }

            id = R.id.dish_for_crown_title;
            TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            id = R.id.dishesRv;
            RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (itemsRecyclerView == null) {
                break missingId;
            }

            return new ShimmerListBinding(rootView, shimmer, categoryTitle, itemsRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
