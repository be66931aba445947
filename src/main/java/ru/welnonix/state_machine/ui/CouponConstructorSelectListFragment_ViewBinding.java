package ru.welnonix.state_machine.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the list container, recycler and overlay views, plus one column spacing in pixels.
 */
public final class CouponConstructorSelectListFragment_ViewBinding implements Unbinder {
  private CouponConstructorSelectListFragment target;

  @UiThread
  public CouponConstructorSelectListFragment_ViewBinding(
      CouponConstructorSelectListFragment target, View source) {
    this.target = target;

    target.container = Utils.findOptionalViewAsType(source, 2131362418, "field 'container'", ViewGroup.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, 2131362417, "field 'recyclerView'", RecyclerView.class);
    target.listOverlay = source.findViewById(2131362420);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Same resource as the upsale list binding, so both lists share one column spacing.
    target.interColumnSpacing = res.getDimensionPixelSize(2131165565);
  }

  @Override
  public void unbind() {
    CouponConstructorSelectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The spacing int is left as is; it holds no view reference.
    target.container = null;
    target.recyclerView = null;
    target.listOverlay = null;
  }
}
