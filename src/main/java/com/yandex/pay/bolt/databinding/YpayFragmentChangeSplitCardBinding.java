/*
 * Gives typed access to the change-split-card layout, whose root is an
 * InterceptTouchConstraintLayout, through fields for one image, two text views and two buttons.
 * inflate builds the view tree and hands it to bind. bind looks up the five views in a fixed order
 * and builds the binding only when all five are found; otherwise it throws a NullPointerException
 * that carries the missing view's resource name.
 */
package com.yandex.pay.bolt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.presentation.views.popup.InterceptTouchConstraintLayout;
import com.yandex.pay.bolt.R;
import com.yandex.pay.core.widgets.buttons.MainButton;

public final class YpayFragmentChangeSplitCardBinding implements ViewBinding {
  @NonNull
  private final InterceptTouchConstraintLayout rootView;

  @NonNull
  public final ImageView ypayBankLogo;

  @NonNull
  public final MainButton ypayCancelButton;

  @NonNull
  public final TextView ypayChangeSplitCardDescription;

  @NonNull
  public final TextView ypayChangeSplitCardTitle;

  @NonNull
  public final MainButton ypaySubmitButton;

  /**
   * The constructor is private, so instances come only from bind, and every field is non-null.
   */
  private YpayFragmentChangeSplitCardBinding(@NonNull InterceptTouchConstraintLayout rootView,
      @NonNull ImageView ypayBankLogo, @NonNull MainButton ypayCancelButton,
      @NonNull TextView ypayChangeSplitCardDescription, @NonNull TextView ypayChangeSplitCardTitle,
      @NonNull MainButton ypaySubmitButton) {
    this.rootView = rootView;
    this.ypayBankLogo = ypayBankLogo;
    this.ypayCancelButton = ypayCancelButton;
    this.ypayChangeSplitCardDescription = ypayChangeSplitCardDescription;
    this.ypayChangeSplitCardTitle = ypayChangeSplitCardTitle;
    this.ypaySubmitButton = ypaySubmitButton;
  }

  @Override
  @NonNull
  public InterceptTouchConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentChangeSplitCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentChangeSplitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_fragment_change_split_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentChangeSplitCardBinding bind(@NonNull View rootView) {
    int id;
    // The id is updated before each lookup, so on a break it names the first view that failed. For
    // example, if both the logo and the submit button are absent, the message reports the logo.
    missingId: {
      id = R.id.ypay_bank_logo;
      ImageView ypayBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayBankLogo == null) {
        break missingId;
      }

      id = R.id.ypay_cancel_button;
      MainButton ypayCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCancelButton == null) {
        break missingId;
      }

      id = R.id.ypay_change_split_card_description;
      TextView ypayChangeSplitCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (ypayChangeSplitCardDescription == null) {
        break missingId;
      }

      id = R.id.ypay_change_split_card_title;
      TextView ypayChangeSplitCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayChangeSplitCardTitle == null) {
        break missingId;
      }

      id = R.id.ypay_submit_button;
      MainButton ypaySubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (ypaySubmitButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an InterceptTouchConstraintLayout; any other
      // root type throws ClassCastException here.
      return new YpayFragmentChangeSplitCardBinding((InterceptTouchConstraintLayout) rootView,
          ypayBankLogo, ypayCancelButton, ypayChangeSplitCardDescription, ypayChangeSplitCardTitle,
          ypaySubmitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failing id is appended to a fixed prefix to form the exception
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
