/*
 * Binds the layout ypay_item_payment_default_methods: a FrameLayout root holding one required
 * BasePaymentView, ypay_base_payment_methods. inflate loads the layout and passes it to bind. bind
 * finds the child by id and returns the binding. If the child is absent it throws a
 * NullPointerException naming the id.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.payments.BasePaymentView;

public final class YpayItemPaymentDefaultMethodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BasePaymentView ypayBasePaymentMethods;

  private YpayItemPaymentDefaultMethodsBinding(@NonNull FrameLayout rootView, @NonNull BasePaymentView ypayBasePaymentMethods) {
    this.rootView = rootView;
    this.ypayBasePaymentMethods = ypayBasePaymentMethods;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentDefaultMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentDefaultMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout params; the separate addView step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_item_payment_default_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentDefaultMethodsBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, the break skips the constructor and lands on the error path with
    // id still set.
    missingId: {
      id = R.id.ypay_base_payment_methods;
      BasePaymentView ypayBasePaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (ypayBasePaymentMethods == null) {
        break missingId;
      }

      return new YpayItemPaymentDefaultMethodsBinding((FrameLayout) rootView, ypayBasePaymentMethods);
    }
    // getResourceName maps the id to its resource name, so the message reads as the missing view's
    // resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
