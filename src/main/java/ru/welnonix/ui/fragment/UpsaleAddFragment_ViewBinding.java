/*
 * A ButterKnife binding that assigns the fragment's cell container, recycler view, title text and
 * swipe-to-basket button from the inflated layout, and nulls all four fields on unbind. Each
 * lookup throws if its id is absent or the view has the wrong type, so the layout must contain
 * every one of them. unbind works once; a repeat call throws.
 */
package ru.welnonix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.welnonix.R;
import ru.welnonix.util.view.SwipeToBasketButtonView;

public final class UpsaleAddFragment_ViewBinding implements Unbinder {
    private UpsaleAddFragment target;

    @UiThread
    public UpsaleAddFragment_ViewBinding(UpsaleAddFragment target, View source) {
        this.target = target;
        // The cell container is typed only as ViewGroup, so any layout container with this id
        // passes the check.
        target.cellContainer = Utils.findRequiredViewAsType(source, R.id.cell_container, "field 'cellContainer'", ViewGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.upsale_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.swipeToBasketButton = Utils.findRequiredViewAsType(source, R.id.swipe_to_basket_button, "field 'swipeToBasketButton'", SwipeToBasketButtonView.class);
    }

    @Override
    public void unbind() {
        UpsaleAddFragment target = this.target;
        // The check runs before anything is cleared, so a second unbind leaves the fields
        // untouched and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment release its view references once the view is
        // destroyed.
        target.cellContainer = null;
        target.recyclerView = null;
        target.title = null;
        target.swipeToBasketButton = null;
    }
}
