package ru.welnonix.state_machine.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the upsale recycler and its overlay. The overlay is a plain View lookup, so any view type
 * fits.
 */
public final class CouponConstructorUpsaleListFragment_ViewBinding implements Unbinder {
  private CouponConstructorUpsaleListFragment target;

  @UiThread
  public CouponConstructorUpsaleListFragment_ViewBinding(
      CouponConstructorUpsaleListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, 2131362450, "field 'recyclerView'", RecyclerView.class);
    target.listOverlay = source.findViewById(2131362453);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Shares its spacing resource with the select list binding; changing it affects both lists.
    target.interColumnSpacing = res.getDimensionPixelSize(2131165565);
  }

  @Override
  public void unbind() {
    CouponConstructorUpsaleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listOverlay = null;
  }
}
