/*
 * Gives typed access to a card entry form: card number, expiration date and CVV input views plus
 * an NFC icon under a ConstraintLayout root. inflate creates the tree and passes it to bind. bind
 * first takes the root as ypayCardBindingLayout, then resolves the three inputs and the icon in
 * order. The first lookup that finds nothing ends binding with a NullPointerException naming that
 * id.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.cardbinding.CardNumberInput;
import com.yandex.pay.base.presentation.views.cardbinding.CvvInput;
import com.yandex.pay.base.presentation.views.cardbinding.ExpirationDateInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayViewCardInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind assigns it by casting rootView rather than by finding a child.
   */
  @NonNull
  public final ConstraintLayout ypayCardBindingLayout;

  @NonNull
  public final CvvInput ypayCardCvvInput;

  @NonNull
  public final ExpirationDateInput ypayCardExpirationDateInput;

  @NonNull
  public final CardNumberInput ypayCardNumberInput;

  @NonNull
  public final ImageView ypayNfcIcon;

  private YpayViewCardInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ypayCardBindingLayout, @NonNull CvvInput ypayCardCvvInput,
      @NonNull ExpirationDateInput ypayCardExpirationDateInput,
      @NonNull CardNumberInput ypayCardNumberInput, @NonNull ImageView ypayNfcIcon) {
    this.rootView = rootView;
    this.ypayCardBindingLayout = ypayCardBindingLayout;
    this.ypayCardCvvInput = ypayCardCvvInput;
    this.ypayCardExpirationDateInput = ypayCardExpirationDateInput;
    this.ypayCardNumberInput = ypayCardNumberInput;
    this.ypayNfcIcon = ypayNfcIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewCardInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewCardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given. The root is only attached through
    // addView below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_view_card_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewCardInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout ypayCardBindingLayout = (ConstraintLayout) rootView;

      // Lookup order is CVV, expiration date, card number, then NFC icon. When several are
      // missing, only the first in this order appears in the message: a layout lacking both the
      // number input and the icon reports ypayCardNumberInput.
      id = R.id.ypayCardCvvInput;
      CvvInput ypayCardCvvInput = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardCvvInput == null) {
        break missingId;
      }

      id = R.id.ypayCardExpirationDateInput;
      ExpirationDateInput ypayCardExpirationDateInput = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardExpirationDateInput == null) {
        break missingId;
      }

      id = R.id.ypayCardNumberInput;
      CardNumberInput ypayCardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardNumberInput == null) {
        break missingId;
      }

      id = R.id.ypayNfcIcon;
      ImageView ypayNfcIcon = ViewBindings.findChildViewById(rootView, id);
      if (ypayNfcIcon == null) {
        break missingId;
      }

      return new YpayViewCardInputBinding((ConstraintLayout) rootView, ypayCardBindingLayout,
          ypayCardCvvInput, ypayCardExpirationDateInput, ypayCardNumberInput, ypayNfcIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
