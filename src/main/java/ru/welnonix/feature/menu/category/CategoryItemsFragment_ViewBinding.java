/*
 * Binds the fragment's recycler view from its root view on construction and clears it again on
 * unbind; the first unbind drops the target, so a second unbind throws.
 */
package ru.welnonix.feature.menu.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;

public final class CategoryItemsFragment_ViewBinding implements Unbinder {
	private CategoryItemsFragment target;

	@UiThread
	public CategoryItemsFragment_ViewBinding(@NonNull CategoryItemsFragment target, @NonNull View source) {
		this.target = target;

		// Throws if the id is missing from source or the view is not a RecyclerView; the quoted
		// field name goes into that error message.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_item_list, "field 'mRecyclerView'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CategoryItemsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
	}
}
