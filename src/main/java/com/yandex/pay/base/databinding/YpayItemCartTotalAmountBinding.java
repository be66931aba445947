/*
 * Binds a cart total row with a LinearLayout root and two TextViews, one for the sum and one for
 * the total amount. bind resolves the sum ID first and the total-amount ID second, builds the
 * holder when both are found and otherwise throws naming the missing ID. Both inflate overloads
 * end in bind, and the one-argument form inflates with no parent and no attach.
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

public final class YpayItemCartTotalAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayTextViewSum;

  @NonNull
  public final TextView ypayTextViewTotalAmount;

  private YpayItemCartTotalAmountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ypayTextViewSum, @NonNull TextView ypayTextViewTotalAmount) {
    this.rootView = rootView;
    this.ypayTextViewSum = ypayTextViewSum;
    this.ypayTextViewTotalAmount = ypayTextViewTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCartTotalAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemCartTotalAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the root is added to parent only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_item_cart_total_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCartTotalAmountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ypay_textView_sum;
      TextView ypayTextViewSum = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextViewSum == null) {
        break missingId;
      }

      id = R.id.ypay_textView_total_amount;
      TextView ypayTextViewTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextViewTotalAmount == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other type.
      return new YpayItemCartTotalAmountBinding((LinearLayout) rootView, ypayTextViewSum,
          ypayTextViewTotalAmount);
    }
    // The failed numeric ID is turned into its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
