/*
 * Binds ypay_carousel_bank_payment_token_delegate to six typed fields under a ConstraintLayout
 * root: a main ConstraintLayout container, a FrameLayout data holder, a logo, two texts and a
 * cashback badge. The inflate overloads create the tree and hand it to bind. bind looks up the six
 * ids one after another and stops at the first missing one, and only when all are found is the
 * binding built. Callers read the public fields directly, and getRoot gives the root view.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.core.widgets.CashbackBadgeView;
import com.yandex.pay.core.widgets.R;

public final class YpayCarouselBankPaymentTokenDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout ypayCarouselSbpContainerMain;

  @NonNull
  public final FrameLayout ypayCarouselSbpTokenData;

  @NonNull
  public final ImageView ypayCarouselSbpLogo;

  @NonNull
  public final TextView ypayCarouselSbp;

  @NonNull
  public final TextView ypayCarouselSbpBankName;

  @NonNull
  public final CashbackBadgeView ypayCarouselSbpCashback;

  /**
   * Private so that every instance goes through the null checks in bind.
   */
  private YpayCarouselBankPaymentTokenDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ypayCarouselSbpContainerMain, @NonNull FrameLayout ypayCarouselSbpTokenData, @NonNull ImageView ypayCarouselSbpLogo, @NonNull TextView ypayCarouselSbp, @NonNull TextView ypayCarouselSbpBankName, @NonNull CashbackBadgeView ypayCarouselSbpCashback) {
    this.rootView = rootView;
    this.ypayCarouselSbpContainerMain = ypayCarouselSbpContainerMain;
    this.ypayCarouselSbpTokenData = ypayCarouselSbpTokenData;
    this.ypayCarouselSbpLogo = ypayCarouselSbpLogo;
    this.ypayCarouselSbp = ypayCarouselSbp;
    this.ypayCarouselSbpBankName = ypayCarouselSbpBankName;
    this.ypayCarouselSbpCashback = ypayCarouselSbpCashback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayCarouselBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayCarouselBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and attaching is done by the check below,
    // so the view is added at most once.
    View root = inflater.inflate(R.layout.ypay_carousel_bank_payment_token_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayCarouselBankPaymentTokenDelegateBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, and when a lookup returns null this is the one the error
    // names.
    int id;
    missingId: {
      id = R.id.ypay_carousel_sbp_container_main;
      ConstraintLayout ypayCarouselSbpContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselSbpContainerMain == null) {
        break missingId;
      }

      id = R.id.ypay_carousel_sbp_token_data;
      FrameLayout ypayCarouselSbpTokenData = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselSbpTokenData == null) {
        break missingId;
      }

      id = R.id.ypay_carousel_sbp_logo;
      ImageView ypayCarouselSbpLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselSbpLogo == null) {
        break missingId;
      }

      id = R.id.ypay_carousel_sbp;
      TextView ypayCarouselSbp = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselSbp == null) {
        break missingId;
      }

      id = R.id.ypay_carousel_sbp_bank_name;
      TextView ypayCarouselSbpBankName = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselSbpBankName == null) {
        break missingId;
      }

      // This is the last lookup, so a layout without the cashback badge fails here even if all
      // else matches.
      id = R.id.ypay_carousel_sbp_cashback;
      CashbackBadgeView ypayCarouselSbpCashback = ViewBindings.findChildViewById(rootView, id);
      if (ypayCarouselSbpCashback == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new YpayCarouselBankPaymentTokenDelegateBinding((ConstraintLayout) rootView, ypayCarouselSbpContainerMain, ypayCarouselSbpTokenData, ypayCarouselSbpLogo, ypayCarouselSbp, ypayCarouselSbpBankName, ypayCarouselSbpCashback);
    }
    // Missing-view errors surface as a NullPointerException carrying the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
