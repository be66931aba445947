/*
 * Binds a container, a RecyclerView and an overlay view of CouponConstructorSelectListFragment and
 * reads the dish spacing in pixels. unbind nulls the three views once, while interColumnSpacing
 * stays set.
 */
package ru.welnonix.state_machine.ui;

import ru.welnonix.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class CouponConstructorSelectListFragment_ViewBinding implements Unbinder {
  private CouponConstructorSelectListFragment target;

  @UiThread
  public CouponConstructorSelectListFragment_ViewBinding(
      CouponConstructorSelectListFragment target, View source) {
    this.target = target;

    target.container = Utils.findOptionalViewAsType(source, R.id.close_btn, "field 'container'", ViewGroup.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.closeIv, "field 'recyclerView'", RecyclerView.class);
    // listOverlay is taken untyped through findViewById, so no class check happens and it is null
    // when the id is missing.
    target.listOverlay = source.findViewById(R.id.close_control_disabled_iv);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The value is rounded to whole pixels, and a nonzero size below one pixel becomes one.
    target.interColumnSpacing = res.getDimensionPixelSize(R.dimen.coupon_constructor_dish_space);
  }

  @Override
  public void unbind() {
    CouponConstructorSelectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.recyclerView = null;
    target.listOverlay = null;
  }
}
