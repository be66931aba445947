/*
 * Holds typed references to the views of the ypay_base_bank_payment_token_delegate layout: a logo,
 * title, subtitle, cashback badge and radio accessory under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind looks up each required id under the root and either builds the
 * binding or throws naming the first id it did not find. The root must be a ConstraintLayout,
 * because bind casts to it.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.core.widgets.CashbackBadgeView;
import com.yandex.pay.core.widgets.R;

public final class YpayBaseBankPaymentTokenDelegateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypaySbpTokenLogo;

  @NonNull
  public final TextView ypaySbpTokenTitle;

  @NonNull
  public final TextView ypaySbpTokenSubtitle;

  @NonNull
  public final CashbackBadgeView ypaySbpTokenBadgeCashback;

  @NonNull
  public final ImageView ypaySbpTokenRadioAccessory;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private YpayBaseBankPaymentTokenDelegateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ypaySbpTokenLogo, @NonNull TextView ypaySbpTokenTitle, @NonNull TextView ypaySbpTokenSubtitle, @NonNull CashbackBadgeView ypaySbpTokenBadgeCashback, @NonNull ImageView ypaySbpTokenRadioAccessory) {
    this.rootView = rootView;
    this.ypaySbpTokenLogo = ypaySbpTokenLogo;
    this.ypaySbpTokenTitle = ypaySbpTokenTitle;
    this.ypaySbpTokenSubtitle = ypaySbpTokenSubtitle;
    this.ypaySbpTokenBadgeCashback = ypaySbpTokenBadgeCashback;
    this.ypaySbpTokenRadioAccessory = ypaySbpTokenRadioAccessory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayBaseBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayBaseBankPaymentTokenDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The view is added by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_base_bank_payment_token_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayBaseBankPaymentTokenDelegateBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.ypay_sbp_token_logo;
      ImageView ypaySbpTokenLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypaySbpTokenLogo == null) {
        break missingId;
      }

      id = R.id.ypay_sbp_token_title;
      TextView ypaySbpTokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySbpTokenTitle == null) {
        break missingId;
      }

      id = R.id.ypay_sbp_token_subtitle;
      TextView ypaySbpTokenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySbpTokenSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_sbp_token_badge_cashback;
      CashbackBadgeView ypaySbpTokenBadgeCashback = ViewBindings.findChildViewById(rootView, id);
      if (ypaySbpTokenBadgeCashback == null) {
        break missingId;
      }

      id = R.id.ypay_sbp_token_radio_accessory;
      ImageView ypaySbpTokenRadioAccessory = ViewBindings.findChildViewById(rootView, id);
      if (ypaySbpTokenRadioAccessory == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view, and a root of another type fails this
      // cast with ClassCastException.
      return new YpayBaseBankPaymentTokenDelegateBinding((ConstraintLayout) rootView, ypaySbpTokenLogo, ypaySbpTokenTitle, ypaySbpTokenSubtitle, ypaySbpTokenBadgeCashback, ypaySbpTokenRadioAccessory);
    }
    // Turns the numeric id into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
