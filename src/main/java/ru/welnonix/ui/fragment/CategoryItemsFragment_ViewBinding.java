/*
 * A ButterKnife binding that assigns the fragment's RecyclerView from the inflated layout and
 * clears the field on unbind. The constructor throws if the view is missing or has the wrong type.
 * unbind may run only once per binding.
 */
package ru.welnonix.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public final class CategoryItemsFragment_ViewBinding implements Unbinder {
    private CategoryItemsFragment target;

    @UiThread
    public CategoryItemsFragment_ViewBinding(CategoryItemsFragment target, View source) {
        this.target = target;
        // Throws when no view with this id exists in source or its type does not match, naming the
        // field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.root_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoryItemsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is dropped first, so a repeated unbind reaches the exception above
            // instead of clearing the fields twice.
            this.target = null;
            target.mRecyclerView = null;
        }
    }
}
