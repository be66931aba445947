/*
 * Binds a contact row inflated straight into the caller's parent, which then acts as the binding's
 * root. bind resolves seven child views below that root in a fixed order and stores them in public
 * fields for the caller to populate. The root is never cast, so any View is accepted, but one that
 * is not a ViewGroup has no children and fails on the first id.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;

public final class YpayViewContactItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ypayContactItemRadio;

  @NonNull
  public final TextView ypayContactName;

  @NonNull
  public final TextView ypayFirstSubtitle;

  @NonNull
  public final TextView ypaySecondSubtitle;

  @NonNull
  public final ImageView ypayErrorIndicatorImage;

  @NonNull
  public final FrameLayout ypayEditHandler;

  @NonNull
  public final ImageView ypayAccessoryImage;

  private YpayViewContactItemBinding(@NonNull View rootView, @NonNull ImageView ypayContactItemRadio, @NonNull TextView ypayContactName, @NonNull TextView ypayFirstSubtitle, @NonNull TextView ypaySecondSubtitle, @NonNull ImageView ypayErrorIndicatorImage, @NonNull FrameLayout ypayEditHandler, @NonNull ImageView ypayAccessoryImage) {
    this.rootView = rootView;
    this.ypayContactItemRadio = ypayContactItemRadio;
    this.ypayContactName = ypayContactName;
    this.ypayFirstSubtitle = ypayFirstSubtitle;
    this.ypaySecondSubtitle = ypaySecondSubtitle;
    this.ypayErrorIndicatorImage = ypayErrorIndicatorImage;
    this.ypayEditHandler = ypayEditHandler;
    this.ypayAccessoryImage = ypayAccessoryImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewContactItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with an exception naming "parent" instead of
    // failing later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is given, the layout's views are attached to it here, and bind is pointed at
    // parent rather than at a separate inflated root.
    inflater.inflate(R.layout.ypay_view_contact_item, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewContactItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved so the failure path can name it.
    int id;
    missingId: {
      id = R.id.ypay_contact_item_radio;
      ImageView ypayContactItemRadio = ViewBindings.findChildViewById(rootView, id);
      if (ypayContactItemRadio == null) {
        break missingId;
      }

      id = R.id.ypay_contact_name;
      TextView ypayContactName = ViewBindings.findChildViewById(rootView, id);
      if (ypayContactName == null) {
        break missingId;
      }

      id = R.id.ypay_first_subtitle;
      TextView ypayFirstSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayFirstSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_second_subtitle;
      TextView ypaySecondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySecondSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_error_indicator_image;
      ImageView ypayErrorIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorIndicatorImage == null) {
        break missingId;
      }

      id = R.id.ypay_edit_handler;
      // The edit handler is read as a FrameLayout; findChildViewById casts generically, so a view
      // of another type under this id throws ClassCastException at this assignment.
      FrameLayout ypayEditHandler = ViewBindings.findChildViewById(rootView, id);
      if (ypayEditHandler == null) {
        break missingId;
      }

      id = R.id.ypay_accessory_image;
      ImageView ypayAccessoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayAccessoryImage == null) {
        break missingId;
      }

      return new YpayViewContactItemBinding(rootView, ypayContactItemRadio, ypayContactName, ypayFirstSubtitle, ypaySecondSubtitle, ypayErrorIndicatorImage, ypayEditHandler, ypayAccessoryImage);
    }
    // Example: if the first subtitle is missing, the first two lookups succeed, id is left at
    // ypay_first_subtitle and the message names that resource; the remaining four ids are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
