/*
 * Wraps the root of the unknown-error result layout, which has no child views to bind. Both
 * inflate methods end in bind, which rejects null and casts the root to FrameLayout, throwing
 * ClassCastException for any other view type.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.yandex.pay.base.R;

public final class YpayItemPaymentResultUnknownErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private YpayItemPaymentResultUnknownErrorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentResultUnknownErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentResultUnknownErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater builds layout params for it; the view is added by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_item_payment_result_unknown_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentResultUnknownErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new YpayItemPaymentResultUnknownErrorBinding((FrameLayout) rootView);
  }
}
