/*
 * Binds a footer layout with no child views, inflated directly into the caller's parent so that
 * parent serves as the binding's root.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.yandex.pay.base.R;

public final class YpayViewCardListItemFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private YpayViewCardListItemFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewCardListItemFooterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, this call attaches the layout's views to it; bind then wraps parent
    // itself, checking only that it is non-null.
    inflater.inflate(R.layout.ypay_view_card_list_item_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewCardListItemFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new YpayViewCardListItemFooterBinding(rootView);
  }
}
