/*
 * Wraps the billing-contact creation layout, giving typed access to its email and phone input
 * fields, back button, main button and title under a ConstraintLayout root. inflate builds the
 * tree from the layout resource and hands it to bind, which can also run alone on an existing
 * tree. bind resolves the five children one by one in a fixed order and stops with a
 * NullPointerException naming the first one it cannot find.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.contact.ContactEditText;
import com.yandex.pay.core.widgets.buttons.BackButtonView;
import com.yandex.pay.core.widgets.buttons.MainButton;

public final class YpayFragmentCreateBillingContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * email and phone share the ContactEditText type and differ only by the id bind uses to find
   * them.
   */
  @NonNull
  public final ContactEditText email;

  @NonNull
  public final ContactEditText phone;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final MainButton ypayMainButton;

  @NonNull
  public final TextView ypayTitle;

  private YpayFragmentCreateBillingContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactEditText email, @NonNull ContactEditText phone,
      @NonNull BackButtonView ypayBackButton, @NonNull MainButton ypayMainButton,
      @NonNull TextView ypayTitle) {
    this.rootView = rootView;
    this.email = email;
    this.phone = phone;
    this.ypayBackButton = ypayBackButton;
    this.ypayMainButton = ypayMainButton;
    this.ypayTitle = ypayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentCreateBillingContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentCreateBillingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout parameters. When attachToParent is true
    // the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_fragment_create_billing_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentCreateBillingContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order email, phone, back button, main button, title, and id is set before
    // each one so that a break leaves the missing one. With email absent, no other lookup happens
    // and the message names id/email.
    missingId: {
      id = R.id.email;
      ContactEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone;
      ContactEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_main_button;
      MainButton ypayMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_title;
      TextView ypayTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitle == null) {
        break missingId;
      }

      return new YpayFragmentCreateBillingContactBinding((ConstraintLayout) rootView, email, phone,
          ypayBackButton, ypayMainButton, ypayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
