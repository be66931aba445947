/*
 * Binds the enabled-state sub-layout of the NFC scan screen: a progress image, title and subtitle
 * texts and a scan image on a ConstraintLayout root. The parent scan binding calls bind with its
 * included view, and inflate offers a standalone path that builds the tree and binds it. Lookups
 * run in field order, and the first absent view ends them with a NullPointerException carrying its
 * resource name.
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

import com.yandex.pay.feature.nfc.impl.R;

public final class YpayFragmentNfcScanEnableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayProgressImage;

  @NonNull
  public final TextView ypayProgressSubtitle;

  @NonNull
  public final TextView ypayProgressTitle;

  @NonNull
  public final ImageView ypayScanImage;

  private YpayFragmentNfcScanEnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayProgressImage, @NonNull TextView ypayProgressSubtitle,
      @NonNull TextView ypayProgressTitle, @NonNull ImageView ypayScanImage) {
    this.rootView = rootView;
    this.ypayProgressImage = ypayProgressImage;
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
  public static YpayFragmentNfcScanEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayFragmentNfcScanEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_fragment_nfc_scan_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentNfcScanEnableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_progress_image;
      ImageView ypayProgressImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressImage == null) {
        break missingId;
      }

      // Subtitle, title and scan image use the same resource ids as the disabled-state layout.
      // Each binding searches only under its own rootView, so the two sets of views stay separate.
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

      return new YpayFragmentNfcScanEnableBinding((ConstraintLayout) rootView, ypayProgressImage,
          ypayProgressSubtitle, ypayProgressTitle, ypayScanImage);
    }
    // getResourceName turns the id left by the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
