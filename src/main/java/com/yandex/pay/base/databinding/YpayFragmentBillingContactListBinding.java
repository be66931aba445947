/*
 * Gives typed access to the ypay_fragment_billing_contact_list layout: a back button, a
 * RecyclerView for the contact list, a main button and a title. inflate() creates the view tree,
 * attaches it to the given parent if asked, and calls bind(). bind() finds the four children by ID
 * and returns a binding only when all of them exist. A missing child raises NullPointerException
 * naming its resource, and a root that is not a ConstraintLayout fails the cast with
 * ClassCastException.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.buttons.BackButtonView;
import com.yandex.pay.core.widgets.buttons.MainButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayFragmentBillingContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final RecyclerView ypayContactList;

  @NonNull
  public final MainButton ypayMainButton;

  @NonNull
  public final TextView ypayTitle;

  /**
   * Only bind() calls this constructor, after every lookup has succeeded, so no field is ever
   * null.
   */
  private YpayFragmentBillingContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayBackButton, @NonNull RecyclerView ypayContactList,
      @NonNull MainButton ypayMainButton, @NonNull TextView ypayTitle) {
    this.rootView = rootView;
    this.ypayBackButton = ypayBackButton;
    this.ypayContactList = ypayContactList;
    this.ypayMainButton = ypayMainButton;
    this.ypayTitle = ypayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentBillingContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses no parent, so the root gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentBillingContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attaching is asked for, it happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.ypay_fragment_billing_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentBillingContactListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is back button, list, main button, title; for example, if both the list and
    // the title are absent, only the list is named.
    missingId: {
      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_contact_list;
      RecyclerView ypayContactList = ViewBindings.findChildViewById(rootView, id);
      if (ypayContactList == null) {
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

      return new YpayFragmentBillingContactListBinding((ConstraintLayout) rootView, ypayBackButton,
          ypayContactList, ypayMainButton, ypayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
