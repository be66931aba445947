/*
 * Binds the NFC scan fragment layout, which holds a back button, a manual-entry text view and two
 * included sub-layouts for the enabled and disabled states. inflate creates the tree and delegates
 * to bind. bind finds each required child in a fixed order, wraps the two included roots with
 * their own bindings, and returns the holder with a ConstraintLayout root. The first missing view
 * stops the lookup and raises a NullPointerException naming its resource.
 */
package com.yandex.pay.feature.nfc.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.core.widgets.buttons.BackButtonView;
import com.yandex.pay.feature.nfc.impl.R;

public final class YpayFragmentNfcScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final YpayFragmentNfcScanDisabledBinding ypayDisabledLayout;

  @NonNull
  public final YpayFragmentNfcScanEnableBinding ypayEnabledLayout;

  @NonNull
  public final TextView ypayEnterManually;

  private YpayFragmentNfcScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayBackButton,
      @NonNull YpayFragmentNfcScanDisabledBinding ypayDisabledLayout,
      @NonNull YpayFragmentNfcScanEnableBinding ypayEnabledLayout,
      @NonNull TextView ypayEnterManually) {
    this.rootView = rootView;
    this.ypayBackButton = ypayBackButton;
    this.ypayDisabledLayout = ypayDisabledLayout;
    this.ypayEnabledLayout = ypayEnabledLayout;
    this.ypayEnterManually = ypayEnterManually;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentNfcScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentNfcScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false sizes the root against it without attaching it.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.ypay_fragment_nfc_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentNfcScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_disabled_layout;
      // The included layout is found as a plain View and then bound by its own binding class. That
      // class checks its own children and throws the same way if any is missing, so a failure can
      // also come from inside the nested bind.
      View ypayDisabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (ypayDisabledLayout == null) {
        break missingId;
      }
      YpayFragmentNfcScanDisabledBinding binding_ypayDisabledLayout = YpayFragmentNfcScanDisabledBinding.bind(ypayDisabledLayout);

      id = R.id.ypay_enabled_layout;
      View ypayEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (ypayEnabledLayout == null) {
        break missingId;
      }
      YpayFragmentNfcScanEnableBinding binding_ypayEnabledLayout = YpayFragmentNfcScanEnableBinding.bind(ypayEnabledLayout);

      id = R.id.ypay_enter_manually;
      TextView ypayEnterManually = ViewBindings.findChildViewById(rootView, id);
      if (ypayEnterManually == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new YpayFragmentNfcScanBinding((ConstraintLayout) rootView, ypayBackButton,
          binding_ypayDisabledLayout, binding_ypayEnabledLayout, ypayEnterManually);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
