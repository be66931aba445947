/*
 * Binds the ypay_view_pay_button layout, whose single required child is a YPayButton. Unlike the
 * usual pattern, inflate adds the layout's contents straight into the given parent and then binds
 * that parent, so the caller's parent itself becomes the binding's root. bind fails with a
 * NullPointerException naming the id when the button is missing.
 */
package com.yandex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.yandex.pay.R;
import com.yandex.pay.wigets.button.YPayButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayViewPayButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final YPayButton ypayButton;

  private YpayViewPayButtonBinding(@NonNull View rootView, @NonNull YPayButton ypayButton) {
    this.rootView = rootView;
    this.ypayButton = ypayButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewPayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the layout is always attached to it and the
    // parent is then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_pay_button, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewPayButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_button;
      YPayButton ypayButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayButton == null) {
        break missingId;
      }

      return new YpayViewPayButtonBinding(rootView, ypayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
