/*
 * Binds a MaterialTextView title, a plain View and a RecyclerView inside a ConstraintLayout root.
 * bind looks up the three children in order, throws naming the first absent one, and casts the
 * root only after all are found.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding2 implements ViewBinding {
    /**
     * Holds the child clickable_view as a plain View.
     */
    public final View divider;
    public final RecyclerView recyclerView;
    private final ConstraintLayout root;
    public final MaterialTextView titleText;

    private RecyclerTextBinding2(ConstraintLayout constraintLayout, MaterialTextView materialTextView, View view, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.titleText = materialTextView;
        this.divider = view;
        this.recyclerView = recyclerView;
    }

    public static RecyclerTextBinding2 bind(View view) {
        // id tracks the current lookup. If block_title_tv is present but clickable_view is absent,
        // the exception names clickable_view and the RecyclerView is never searched.
        int id = R.id.block_title_tv;
        MaterialTextView materialTextView = ViewBindings.findChildViewById(view, R.id.block_title_tv);
        if (materialTextView != null) {
            id = R.id.clickable_view;
            View dividerView = ViewBindings.findChildViewById(view, R.id.clickable_view);
            if (dividerView != null) {
                id = R.id.dish_ingredients_rv;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.dish_ingredients_rv);
                if (recyclerView != null) {
                    // A root that is not a ConstraintLayout throws ClassCastException here, after
                    // all the lookups have succeeded.
                    return new RecyclerTextBinding2((ConstraintLayout) view, materialTextView, dividerView, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
