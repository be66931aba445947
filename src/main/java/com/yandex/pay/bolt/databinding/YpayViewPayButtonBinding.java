/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the parent
 * itself becomes the root and the binding adds only a typed reference to the pay button. Unlike
 * the other bindings, this one offers no inflate that works without a parent.
 */
package com.yandex.pay.bolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.bolt.R;
import com.yandex.pay.wigets.button.YPayButton;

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
    // The parent is required because the inflated views are added directly to it; a null parent
    // fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches
    // parent's descendants for the button.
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

      // The root is kept as a plain View without a cast, so any view type can serve as the root.
      return new YpayViewPayButtonBinding(rootView, ypayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
