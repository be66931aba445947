/*
 * Binds ypay_carousel_new_bank_payment_token_delegate, which has only two required views under a
 * ConstraintLayout root: a FrameLayout data holder and a cashback badge. inflate produces the tree
 * and passes it to bind. bind looks up both ids in turn and throws naming whichever is missing
 * first.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.core.widgets.CashbackBadgeView;
import com.yandex.pay.core.widgets.R;

public final class YpayCarouselNewBankPaymentTokenDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ypayCarouselNewPaymentTokenData;

  @NonNull
  public final CashbackBadgeView ypayCarouselNewPaymentTokenCashback;

  private YpayCarouselNewBankPaymentTokenDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout ypayCarouselNewPaymentTokenData, @NonNull CashbackBadgeView ypayCarouselNewPaymentTokenCashback) {
    this.rootView = rootView;
    this.ypayCarouselNewPaymentTokenData = ypayCarouselNewPaymentTokenData;
    this.ypayCarouselNewPaymentTokenCashback = ypayCarouselNewPaymentTokenCashback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayCarouselNewBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayCarouselNewBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attaching stays under the flag below, and a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ypay_carousel_new_bank_payment_token_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayCarouselNewBankPaymentTokenDelegateBinding bind(@NonNull View rootView) {
    // Starts unassigned, and each lookup sets it before the null check, so it is always set when
    // the throw reads it.
    int id;
    missingId: {
      id = R.id.ypay_carousel_new_payment_token_data;
      FrameLayout ypayCarouselNewPaymentTokenData = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselNewPaymentTokenData == null) {
        break missingId;
      }

      // If the data holder was found but this badge was not, the error names the badge's id.
      id = R.id.ypay_carousel_new_payment_token_cashback;
      CashbackBadgeView ypayCarouselNewPaymentTokenCashback = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselNewPaymentTokenCashback == null) {
        break missingId;
      }

      // Both views were found, and the root is cast to ConstraintLayout.
      return new YpayCarouselNewBankPaymentTokenDelegateBinding((ConstraintLayout) rootView, ypayCarouselNewPaymentTokenData, ypayCarouselNewPaymentTokenCashback);
    }
    // Builds the error text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
