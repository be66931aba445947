/*
 * Binds the collapsed-card-number form layout, which exposes the same views as the regular card
 * input binding: a ConstraintLayout root reused as ypayCardBindingLayout, CVV, expiration date and
 * card number inputs, and an NFC icon. Only the inflated layout differs, so both bindings look up
 * identical ids and callers can treat the fields the same way. inflate builds the tree and leaves
 * the lookups to bind, which fails on the first missing id.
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

public final class YpayViewCardInputCollapsedCardNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, so this field and getRoot return the same view.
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

  private YpayViewCardInputCollapsedCardNumberBinding(@NonNull ConstraintLayout rootView,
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
  public static YpayViewCardInputCollapsedCardNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stays detached until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayViewCardInputCollapsedCardNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs. The
    // parent, if any, is used only for layout parameters here.
    View root = inflater.inflate(R.layout.ypay_view_card_input_collapsed_card_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewCardInputCollapsedCardNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the id that was not found. A
    // normal return skips the error path below.
    missingId: {
      ConstraintLayout ypayCardBindingLayout = (ConstraintLayout) rootView;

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

      return new YpayViewCardInputCollapsedCardNumberBinding((ConstraintLayout) rootView,
          ypayCardBindingLayout, ypayCardCvvInput, ypayCardExpirationDateInput, ypayCardNumberInput, ypayNfcIcon);
    }
    // Resolving the name needs the root's Resources. For example, a missing NFC icon gives a
    // message ending in id/ypayNfcIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
