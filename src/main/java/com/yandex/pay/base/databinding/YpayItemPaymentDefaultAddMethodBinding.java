/*
 * Binds the layout ypay_item_payment_default_add_method, a LinearLayout holding six required child
 * views. These are two ConstraintLayout containers, each with an ImageView radio, plus a
 * CashbackBadgeView in the first container and a divider between them. inflate loads the layout
 * detached and hands the root to bind. bind resolves the children one at a time in a fixed order
 * and builds the binding only when all six are found. At the first missing view it throws a
 * NullPointerException naming that id, so only one missing id is ever reported per call.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.CashbackBadgeView;

public final class YpayItemPaymentDefaultAddMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor; bind only reaches the constructor
   * after each lookup has returned non-null.
   */
  @NonNull
  public final ConstraintLayout ypayContainerNewPaymentToken;

  @NonNull
  public final ImageView ypayNewPaymentTokenRadio;

  @NonNull
  public final CashbackBadgeView ypayNewPaymentTokenBadgeCashback;

  @NonNull
  public final View ypayDividerAddPaymentMethod;

  @NonNull
  public final ConstraintLayout ypayContainerAddCard;

  @NonNull
  public final ImageView ypayAddNewCardRadioState;

  private YpayItemPaymentDefaultAddMethodBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout ypayContainerNewPaymentToken, @NonNull ImageView ypayNewPaymentTokenRadio, @NonNull CashbackBadgeView ypayNewPaymentTokenBadgeCashback, @NonNull View ypayDividerAddPaymentMethod, @NonNull ConstraintLayout ypayContainerAddCard, @NonNull ImageView ypayAddNewCardRadioState) {
    this.rootView = rootView;
    this.ypayContainerNewPaymentToken = ypayContainerNewPaymentToken;
    this.ypayNewPaymentTokenRadio = ypayNewPaymentTokenRadio;
    this.ypayNewPaymentTokenBadgeCashback = ypayNewPaymentTokenBadgeCashback;
    this.ypayDividerAddPaymentMethod = ypayDividerAddPaymentMethod;
    this.ypayContainerAddCard = ypayContainerAddCard;
    this.ypayAddNewCardRadioState = ypayAddNewCardRadioState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentDefaultAddMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentDefaultAddMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent; the optional addView below does that, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.ypay_item_payment_default_add_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentDefaultAddMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried. The code
    // after the block relies on that to build its message.
    missingId: {
      // Lookups run in declaration order, and the first failure wins. For example, if both
      // containers and the token radio are found but the cashback badge is missing, id equals
      // R.id.ypay_new_payment_token_badge_cashback. The error then names that id, even if later
      // views are missing too.
      id = R.id.ypay_container_new_payment_token;
      ConstraintLayout ypayContainerNewPaymentToken = ViewBindings.findChildViewById(rootView, id);
      if (ypayContainerNewPaymentToken == null) {
        break missingId;
      }

      id = R.id.ypay_new_payment_token_radio;
      ImageView ypayNewPaymentTokenRadio = ViewBindings.findChildViewById(rootView, id);
      if (ypayNewPaymentTokenRadio == null) {
        break missingId;
      }

      id = R.id.ypay_new_payment_token_badge_cashback;
      CashbackBadgeView ypayNewPaymentTokenBadgeCashback = ViewBindings.findChildViewById(rootView, id);
      if (ypayNewPaymentTokenBadgeCashback == null) {
        break missingId;
      }

      id = R.id.ypay_divider_add_payment_method;
      View ypayDividerAddPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ypayDividerAddPaymentMethod == null) {
        break missingId;
      }

      id = R.id.ypay_container_add_card;
      ConstraintLayout ypayContainerAddCard = ViewBindings.findChildViewById(rootView, id);
      if (ypayContainerAddCard == null) {
        break missingId;
      }

      id = R.id.ypay_add_new_card_radio_state;
      ImageView ypayAddNewCardRadioState = ViewBindings.findChildViewById(rootView, id);
      if (ypayAddNewCardRadioState == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new YpayItemPaymentDefaultAddMethodBinding((LinearLayout) rootView, ypayContainerNewPaymentToken, ypayNewPaymentTokenRadio, ypayNewPaymentTokenBadgeCashback, ypayDividerAddPaymentMethod, ypayContainerAddCard, ypayAddNewCardRadioState);
    }
    // getResourceName converts the failing numeric id into its resource name so the exception says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
