/*
 * Holds a cart divider layout that has no bound children, so the holder carries only its root View
 * and bind only checks for null before wrapping it.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.pay.base.R;

import androidx.viewbinding.ViewBinding;

public final class YpayItemCartDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private YpayItemCartDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCartDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemCartDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; with attachToParent true, a null parent makes
    // addView fail.
    View root = inflater.inflate(R.layout.ypay_item_cart_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCartDividerBinding bind(@NonNull View rootView) {
    // Any view type is accepted, since no cast or child lookup follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new YpayItemCartDividerBinding(rootView);
  }
}
