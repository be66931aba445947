/*
 * Binds a cashback loyalty-conditions layout, a LinearLayout root containing one TextView for the
 * conditions text. bind finds that TextView by ID and wraps it with the root, or throws with the
 * ID's resource name if it is absent. inflate, with or without a parent, always finishes in bind.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.pay.base.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayItemCashbackLoyaltyConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayTextLoyaltyConditions;

  private YpayItemCashbackLoyaltyConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ypayTextLoyaltyConditions) {
    this.rootView = rootView;
    this.ypayTextLoyaltyConditions = ypayTextLoyaltyConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackLoyaltyConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so no container layout parameters are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemCashbackLoyaltyConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root goes into parent through addView only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_item_cashback_loyalty_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCashbackLoyaltyConditionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ypay_text_loyalty_conditions;
      TextView ypayTextLoyaltyConditions = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextLoyaltyConditions == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is another type.
      return new YpayItemCashbackLoyaltyConditionsBinding((LinearLayout) rootView,
          ypayTextLoyaltyConditions);
    }
    // The only possible value of id here is the conditions text ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
