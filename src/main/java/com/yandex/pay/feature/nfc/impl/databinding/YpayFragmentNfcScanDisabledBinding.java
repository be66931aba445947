/*
 * Binds the disabled-state sub-layout of the NFC scan screen: an enable button, title and subtitle
 * texts and a scan image inside a ConstraintLayout. It can be used on its own through inflate, or
 * by the parent scan binding, which passes the included view to bind. bind resolves the four
 * children in order and throws on the first one that is absent.
 */
package com.yandex.pay.feature.nfc.impl.databinding;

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

import com.yandex.pay.core.widgets.buttons.MainButton;
import com.yandex.pay.feature.nfc.impl.R;

public final class YpayFragmentNfcScanDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButton ypayEnableButton;

  @NonNull
  public final TextView ypayProgressSubtitle;

  @NonNull
  public final TextView ypayProgressTitle;

  @NonNull
  public final ImageView ypayScanImage;

  private YpayFragmentNfcScanDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton ypayEnableButton, @NonNull TextView ypayProgressSubtitle,
      @NonNull TextView ypayProgressTitle, @NonNull ImageView ypayScanImage) {
    this.rootView = rootView;
    this.ypayEnableButton = ypayEnableButton;
    this.ypayProgressSubtitle = ypayProgressSubtitle;
    this.ypayProgressTitle = ypayProgressTitle;
    this.ypayScanImage = ypayScanImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentNfcScanDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentNfcScanDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate hands the root to bind before returning, so a caller gets either a complete binding
    // or an exception, never a partial one.
    View root = inflater.inflate(R.layout.ypay_fragment_nfc_scan_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentNfcScanDisabledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that, on break, it names the view that was not found.
      // For example, if only ypay_progress_title is absent, the first two lookups pass and the
      // message names that title's resource.
      id = R.id.ypay_enable_button;
      MainButton ypayEnableButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayEnableButton == null) {
        break missingId;
      }

      id = R.id.ypay_progress_subtitle;
      TextView ypayProgressSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_progress_title;
      TextView ypayProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressTitle == null) {
        break missingId;
      }

      id = R.id.ypay_scan_image;
      ImageView ypayScanImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayScanImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; the parent scan binding reaches this same cast when
      // it binds the included view.
      return new YpayFragmentNfcScanDisabledBinding((ConstraintLayout) rootView, ypayEnableButton,
          ypayProgressSubtitle, ypayProgressTitle, ypayScanImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
