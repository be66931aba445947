/*
 * Binds a summary block inflated straight into the caller's parent, with that parent serving as
 * the root. bind resolves six child views below that root and exposes them as public fields; the
 * fixed lookup order decides which missing id the exception reports.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;

public final class YpayViewSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout ypayContainerLabel;

  @NonNull
  public final TextView ypayTitleMerchant;

  @NonNull
  public final TextView ypayTitleDot;

  @NonNull
  public final TextView ypayTitleCountProducts;

  @NonNull
  public final TextView ypayTotal;

  @NonNull
  public final ImageView ypayCardItemAccessoryImage;

  private YpayViewSummaryBinding(@NonNull View rootView, @NonNull LinearLayout ypayContainerLabel, @NonNull TextView ypayTitleMerchant, @NonNull TextView ypayTitleDot, @NonNull TextView ypayTitleCountProducts, @NonNull TextView ypayTotal, @NonNull ImageView ypayCardItemAccessoryImage) {
    this.rootView = rootView;
    this.ypayContainerLabel = ypayContainerLabel;
    this.ypayTitleMerchant = ypayTitleMerchant;
    this.ypayTitleDot = ypayTitleDot;
    this.ypayTitleCountProducts = ypayTitleCountProducts;
    this.ypayTotal = ypayTotal;
    this.ypayCardItemAccessoryImage = ypayCardItemAccessoryImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewSummaryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front; otherwise the null would reach bind and fail later with an
    // exception that does not name the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this call attaches the layout's views to it, which is why bind
    // searches parent.
    inflater.inflate(R.layout.ypay_view_summary, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewSummaryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path below can name it.
    int id;
    missingId: {
      id = R.id.ypay_container_label;
      // findChildViewById searches each child's whole subtree, so text views nested inside this
      // container are still found by their own ids in the lookups that follow.
      LinearLayout ypayContainerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayContainerLabel == null) {
        break missingId;
      }

      id = R.id.ypay_title_merchant;
      TextView ypayTitleMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleMerchant == null) {
        break missingId;
      }

      id = R.id.ypay_title_dot;
      TextView ypayTitleDot = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleDot == null) {
        break missingId;
      }

      id = R.id.ypay_title_count_products;
      TextView ypayTitleCountProducts = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleCountProducts == null) {
        break missingId;
      }

      id = R.id.ypay_total;
      TextView ypayTotal = ViewBindings.findChildViewById(rootView, id);
      if (ypayTotal == null) {
        break missingId;
      }

      id = R.id.ypay_card_item_accessory_image;
      ImageView ypayCardItemAccessoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardItemAccessoryImage == null) {
        break missingId;
      }

      return new YpayViewSummaryBinding(rootView, ypayContainerLabel, ypayTitleMerchant, ypayTitleDot, ypayTitleCountProducts, ypayTotal, ypayCardItemAccessoryImage);
    }
    // Example: with the dot text absent, the container and merchant title are found, id stays at
    // ypay_title_dot and the message names it; the count, total and image lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
