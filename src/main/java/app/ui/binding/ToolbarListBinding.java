/*
 * Binds a LinearLayout holding a RecyclerView and an AppToolbarView. bind finds both by ID under
 * the root and throws NullPointerException naming whichever is missing first; only then does it
 * cast the root and build the binding.
 */
package app.ui.binding;

import ru.welnonix.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ru.welnonix.feature.base.toolbar.AppToolbarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding implements ViewBinding {
    public final RecyclerView list;
    private final LinearLayout rootView;
    public final AppToolbarView toolbar;

    private ToolbarListBinding(LinearLayout rootView, RecyclerView list, AppToolbarView toolbar) {
        this.rootView = rootView;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * challengeGoodsGrid is looked up first, so if both views are absent the message names it.
     * bind configures neither view, leaving adapter and toolbar setup to the caller.
     */
    public static ToolbarListBinding bind(View view) {
        int id = R.id.challengeGoodsGrid;
        RecyclerView list = ViewBindings.findChildViewById(view, R.id.challengeGoodsGrid);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.toolbar_view;
        AppToolbarView toolbar = ViewBindings.findChildViewById(view, R.id.toolbar_view);
        if (toolbar != null) {
            return new ToolbarListBinding((LinearLayout) view, list, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
