/*
 * Holds typed references to the views of the ypay_fragment_addcard layout: back and bottom
 * buttons, two text labels, the card input view and an NFC popup hint. inflate() creates the
 * layout and passes its root to bind(). bind() looks up six children by ID in sequence and builds
 * the binding only when every one exists; otherwise it throws NullPointerException with the first
 * missing ID's resource name. bind() casts the root to InterceptTouchConstraintLayout without
 * checking its type first.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.cardbinding.CardInputView;
import com.yandex.pay.base.presentation.views.popup.InterceptTouchConstraintLayout;
import com.yandex.pay.base.presentation.views.popup.PopupNfcHint;
import com.yandex.pay.core.widgets.buttons.BackButtonView;
import com.yandex.pay.core.widgets.buttons.MainButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayFragmentAddcardBinding implements ViewBinding {
  /**
   * getRoot() returns this field, and it stays private so callers reach the root only through that
   * typed getter.
   */
  @NonNull
  private final InterceptTouchConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final MainButton ypayBottomButton;

  @NonNull
  public final TextView ypayCardInputErrorLabel;

  @NonNull
  public final TextView ypayCardInputStateTextView;

  @NonNull
  public final CardInputView ypayCardInputView;

  @NonNull
  public final PopupNfcHint ypayNfcPopupHint;

  private YpayFragmentAddcardBinding(@NonNull InterceptTouchConstraintLayout rootView,
      @NonNull BackButtonView ypayBackButton, @NonNull MainButton ypayBottomButton,
      @NonNull TextView ypayCardInputErrorLabel, @NonNull TextView ypayCardInputStateTextView,
      @NonNull CardInputView ypayCardInputView, @NonNull PopupNfcHint ypayNfcPopupHint) {
    this.rootView = rootView;
    this.ypayBackButton = ypayBackButton;
    this.ypayBottomButton = ypayBottomButton;
    this.ypayCardInputErrorLabel = ypayCardInputErrorLabel;
    this.ypayCardInputStateTextView = ypayCardInputStateTextView;
    this.ypayCardInputView = ypayCardInputView;
    this.ypayNfcPopupHint = ypayNfcPopupHint;
  }

  @Override
  @NonNull
  public InterceptTouchConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentAddcardBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut uses no parent, so the root gets no layout parameters from one and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentAddcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand when attachToParent is true; that
    // branch needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ypay_fragment_addcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentAddcardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first missing child, and id keeps that child's ID for
    // the error built after the block.
    missingId: {
      id = R.id.ypayBackButton;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypayBottomButton;
      MainButton ypayBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomButton == null) {
        break missingId;
      }

      id = R.id.ypayCardInputErrorLabel;
      TextView ypayCardInputErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputErrorLabel == null) {
        break missingId;
      }

      id = R.id.ypayCardInputStateTextView;
      TextView ypayCardInputStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputStateTextView == null) {
        break missingId;
      }

      id = R.id.ypayCardInputView;
      CardInputView ypayCardInputView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputView == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call means all six views were found.
      id = R.id.ypayNfcPopupHint;
      PopupNfcHint ypayNfcPopupHint = ViewBindings.findChildViewById(rootView, id);
      if (ypayNfcPopupHint == null) {
        break missingId;
      }

      return new YpayFragmentAddcardBinding((InterceptTouchConstraintLayout) rootView,
          ypayBackButton, ypayBottomButton, ypayCardInputErrorLabel, ypayCardInputStateTextView,
          ypayCardInputView, ypayNfcPopupHint);
    }
    // This code runs only after a break; it turns the numeric id into its resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
