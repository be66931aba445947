/*
 * Binds the upsale RecyclerView and its overlay view in CouponConstructorUpsaleListFragment, and
 * reads the same dish spacing resource as CouponConstructorSelectListFragment_ViewBinding.
 */
package ru.welnonix.state_machine.ui;

import ru.welnonix.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class CouponConstructorUpsaleListFragment_ViewBinding implements Unbinder {
  private CouponConstructorUpsaleListFragment target;

  @UiThread
  public CouponConstructorUpsaleListFragment_ViewBinding(
      CouponConstructorUpsaleListFragment target, View source) {
    this.target = target;

    // A missing list id leaves recyclerView null rather than failing.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.coupon_constructor_upsale_list, "field 'recyclerView'", RecyclerView.class);
    target.listOverlay = source.findViewById(R.id.coupon_constructor_upsale_list_overlay);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.interColumnSpacing = res.getDimensionPixelSize(R.dimen.coupon_constructor_dish_space);
  }

  @Override
  public void unbind() {
    CouponConstructorUpsaleListFragment target = this.target;
    // Throws if unbind already ran; target is nulled before the fields, so this check catches
    // every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.listOverlay = null;
  }
}
