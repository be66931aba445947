/*
 * Wires the views of a CouponConstructorActivity from an inflated view tree into its fields, and
 * later clears them through ButterKnife's Unbinder contract. The constructor must run first, once
 * the layout exists under source; unbind then runs once and drops every reference the constructor
 * set.
 */
package ru.welnonix.state_machine.ui;

import ru.welnonix.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class CouponConstructorActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null here marks the bindings as already cleared.
   */
  private CouponConstructorActivity target;

  @UiThread
  public CouponConstructorActivity_ViewBinding(CouponConstructorActivity target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the id is absent from source, but throws if
    // the found view is not of the stated class; the quoted text names the field in that error.
    target.mainContainer = Utils.findOptionalViewAsType(source, R.id.coupon_constructor_main_container, "field 'mainContainer'", ViewGroup.class);
    target.contentContainer = source.findViewById(R.id.closeBtn);
    target.title = Utils.findOptionalViewAsType(source, R.id.composition_title_tv, "field 'title'", TextView.class);
    target.backBtn = source.findViewById(R.id.coupon_constructor_back_btn);
    target.mainBtn = Utils.findOptionalViewAsType(source, R.id.coupon_constructor_main_btn, "field 'mainBtn'", TextView.class);
    target.loader = source.findViewById(R.id.colorImage);
    target.loaderTextView = Utils.findOptionalViewAsType(source, R.id.colorImageContainer, "field 'loaderTextView'", TextView.class);
    target.transparentLoader = source.findViewById(R.id.colorName);
    target.animationHelper = Utils.findOptionalViewAsType(source, R.id.close_button, "field 'animationHelper'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CouponConstructorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContainer = null;
    target.contentContainer = null;
    target.title = null;
    target.backBtn = null;
    target.mainBtn = null;
    target.loader = null;
    target.loaderTextView = null;
    target.transparentLoader = null;
    target.animationHelper = null;
  }
}
