/*
 * Wraps the user-settings screen layout, whose root is a ConstraintLayout, and holds direct
 * references to its back button, settings RecyclerView and title TextView. Both inflate overloads
 * end in bind. bind looks up each required child by ID in a fixed order, then either builds the
 * holder or throws naming the first ID it could not find. The fields are final and set once in the
 * private constructor, so instances come only from bind.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YpayFragmentUserSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final RecyclerView ypaySettingsList;

  @NonNull
  public final TextView ypayTitle;

  private YpayFragmentUserSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayBackButton, @NonNull RecyclerView ypaySettingsList,
      @NonNull TextView ypayTitle) {
    this.rootView = rootView;
    this.ypayBackButton = ypayBackButton;
    this.ypaySettingsList = ypaySettingsList;
    this.ypayTitle = ypayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the single addView below is the only attach
    // path; with attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.ypay_fragment_user_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentUserSettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_settings_list;
      RecyclerView ypaySettingsList = ViewBindings.findChildViewById(rootView, id);
      if (ypaySettingsList == null) {
        break missingId;
      }

      id = R.id.ypay_title;
      TextView ypayTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new YpayFragmentUserSettingsBinding((ConstraintLayout) rootView, ypayBackButton,
          ypaySettingsList, ypayTitle);
    }
    // id still holds the ID checked last, which is the missing one, and getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
