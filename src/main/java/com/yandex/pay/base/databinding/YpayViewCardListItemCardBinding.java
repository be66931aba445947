/*
 * Binds a card row whose layout is inflated straight into a caller-supplied parent, so that parent
 * becomes the binding's root. bind looks up four child views below that root and keeps them in
 * public fields for the caller to fill, so a layout lacking any of them fails at bind time rather
 * than later at use.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;

public final class YpayViewCardListItemCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ypayCardItemImage;

  @NonNull
  public final TextView ypayCardTitle;

  @NonNull
  public final ImageView ypayCardItemRadio;

  @NonNull
  public final TextView ypayCardError;

  private YpayViewCardListItemCardBinding(@NonNull View rootView, @NonNull ImageView ypayCardItemImage, @NonNull TextView ypayCardTitle, @NonNull ImageView ypayCardItemRadio, @NonNull TextView ypayCardError) {
    this.rootView = rootView;
    this.ypayCardItemImage = ypayCardItemImage;
    this.ypayCardTitle = ypayCardTitle;
    this.ypayCardItemRadio = ypayCardItemRadio;
    this.ypayCardError = ypayCardError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewCardListItemCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind receives
    // parent and not a separate inflated view.
    inflater.inflate(R.layout.ypay_view_card_list_item_card, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewCardListItemCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break out of the block it still names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.ypay_card_item_image;
      // findChildViewById searches below rootView, never rootView itself, and returns null for a
      // root that is not a ViewGroup, so such a root fails on this first id.
      ImageView ypayCardItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardItemImage == null) {
        break missingId;
      }

      id = R.id.ypay_card_title;
      TextView ypayCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardTitle == null) {
        break missingId;
      }

      id = R.id.ypay_card_item_radio;
      ImageView ypayCardItemRadio = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardItemRadio == null) {
        break missingId;
      }

      id = R.id.ypay_card_error;
      TextView ypayCardError = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardError == null) {
        break missingId;
      }

      return new YpayViewCardListItemCardBinding(rootView, ypayCardItemImage, ypayCardTitle, ypayCardItemRadio, ypayCardError);
    }
    // Only the first missing view in check order is reported: if the title is absent, the message
    // names ypay_card_title and the radio and error ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
