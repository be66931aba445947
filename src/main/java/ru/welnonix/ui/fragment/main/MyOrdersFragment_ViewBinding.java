/*
 * Adds two view bindings for the orders screen on top of those done by the parent binding class.
 * The constructor lets the parent bind its fields first and then binds these two. unbind reverses
 * that order: it clears these two fields before delegating to the parent.
 */
package ru.welnonix.ui.fragment.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.welnonix.R;
import ru.welnonix.ui.fragment.base.MainMockFragment_ViewBinding;

public final class MyOrdersFragment_ViewBinding extends MainMockFragment_ViewBinding {
    /**
     * Kept separately from anything the parent stores. It is nulled in unbind so a repeated call
     * is caught here.
     */
    private MyOrdersFragment target2;

    @UiThread
    public MyOrdersFragment_ViewBinding(MyOrdersFragment target, View source) {
        // Calling super first means the parent's fields are already bound when the lookups below
        // run. If the parent throws, these two are never bound.
        super(target, source);
        target2 = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myOrderRecycler, "field 'mRecyclerView'", RecyclerView.class);
        target.loaderIndicator = Utils.findRequiredView(source, R.id.myOrderLoadingIndicator, "field 'loaderIndicator'");
    }

    @Override
    public void unbind() {
        MyOrdersFragment target = this.target2;
        // A second unbind throws here, so super.unbind is not reached twice through this class.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target.mRecyclerView = null;
        target.loaderIndicator = null;

        // Called last, so the parent clears its own fields only after this subclass has released
        // its two.
        super.unbind();
    }
}
