/*
 * Wraps the layout ypay_item_payment_default_unavailable_split, whose root is a TextView, in a
 * typed holder. inflate loads the layout and delegates to bind, which null-checks and casts the
 * root. No child views are resolved; the root is all the binding holds.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.yandex.pay.base.R;

public final class YpayItemPaymentDefaultUnavailableSplitBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private YpayItemPaymentDefaultUnavailableSplitBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentDefaultUnavailableSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentDefaultUnavailableSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so parent only contributes layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ypay_item_payment_default_unavailable_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentDefaultUnavailableSplitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not a TextView.
    return new YpayItemPaymentDefaultUnavailableSplitBinding((TextView) rootView);
  }
}
