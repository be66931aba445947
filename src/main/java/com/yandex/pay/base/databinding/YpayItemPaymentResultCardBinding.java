/*
 * Binds the layout ypay_item_payment_result_card: a ConstraintLayout root with two required
 * children, an ImageView ypay_card_bank_logo and a TextView ypay_payment_type. inflate loads the
 * layout detached and passes the root to bind. bind resolves the two children in order and builds
 * the binding only if both exist. Otherwise it throws a NullPointerException naming the first id
 * that was not found.
 */
package com.yandex.pay.base.databinding;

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
import com.yandex.pay.base.R;

public final class YpayItemPaymentResultCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayCardBankLogo;

  @NonNull
  public final TextView ypayPaymentType;

  private YpayItemPaymentResultCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ypayCardBankLogo, @NonNull TextView ypayPaymentType) {
    this.rootView = rootView;
    this.ypayCardBankLogo = ypayCardBankLogo;
    this.ypayPaymentType = ypayPaymentType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentResultCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentResultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params, and addView below needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_item_payment_result_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentResultCardBinding bind(@NonNull View rootView) {
    int id;
    // A null result at either lookup breaks out of this block with id holding the id just tried.
    missingId: {
      id = R.id.ypay_card_bank_logo;
      ImageView ypayCardBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardBankLogo == null) {
        break missingId;
      }

      // Only reached if the bank logo was found. If the logo is missing, the error names
      // ypay_card_bank_logo even when this view is missing too.
      id = R.id.ypay_payment_type;
      TextView ypayPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentType == null) {
        break missingId;
      }

      return new YpayItemPaymentResultCardBinding((ConstraintLayout) rootView, ypayCardBankLogo, ypayPaymentType);
    }
    // getResourceName maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
