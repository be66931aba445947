/*
 * Holds the four divider views of the bank-list shimmer placeholder under a LinearLayout root. The
 * inflate overloads feed bind, which finds the dividers in numeric order. It returns the holder,
 * or throws for the first divider it cannot find. The fields are final.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.pay.core.widgets.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayItemBankShimmerDelegateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each divider is typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View ypayBankShimmerDivider1;

  @NonNull
  public final View ypayBankShimmerDivider2;

  @NonNull
  public final View ypayBankShimmerDivider3;

  @NonNull
  public final View ypayBankShimmerDivider4;

  private YpayItemBankShimmerDelegateBinding(@NonNull LinearLayout rootView,
      @NonNull View ypayBankShimmerDivider1, @NonNull View ypayBankShimmerDivider2,
      @NonNull View ypayBankShimmerDivider3, @NonNull View ypayBankShimmerDivider4) {
    this.rootView = rootView;
    this.ypayBankShimmerDivider1 = ypayBankShimmerDivider1;
    this.ypayBankShimmerDivider2 = ypayBankShimmerDivider2;
    this.ypayBankShimmerDivider3 = ypayBankShimmerDivider3;
    this.ypayBankShimmerDivider4 = ypayBankShimmerDivider4;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemBankShimmerDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemBankShimmerDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but the inflater does not attach the root. The manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_item_bank_shimmer_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemBankShimmerDelegateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from 1 to 4, and that order decides which id is reported when several dividers
      // are absent. With 2 and 4 both missing, the message names divider 2.
      id = R.id.ypayBankShimmerDivider1;
      View ypayBankShimmerDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankShimmerDivider1 == null) {
        break missingId;
      }

      id = R.id.ypayBankShimmerDivider2;
      View ypayBankShimmerDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankShimmerDivider2 == null) {
        break missingId;
      }

      id = R.id.ypayBankShimmerDivider3;
      View ypayBankShimmerDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankShimmerDivider3 == null) {
        break missingId;
      }

      id = R.id.ypayBankShimmerDivider4;
      View ypayBankShimmerDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankShimmerDivider4 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new YpayItemBankShimmerDelegateBinding((LinearLayout) rootView,
          ypayBankShimmerDivider1, ypayBankShimmerDivider2, ypayBankShimmerDivider3,
          ypayBankShimmerDivider4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
