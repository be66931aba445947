/*
 * Wraps the item_menu_delivery_offer layout. inflate builds the view tree and passes its root to
 * bind, which fetches ten child views by id in field order and keeps them as public final
 * references, with the ConstraintLayout root returned by getRoot. Two image views are looked up
 * under the separate ids close_btn and close_button and stored separately. A missing view ends
 * bind with a NullPointerException naming its id, so callers never receive a partly filled
 * binding.
 */
package ru.welnonix.databinding;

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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import ru.welnonix.R;

public final class ItemMenuDeliveryOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adaptiveText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton offerBtn;

  /**
   * Declared as a plain View, so bind accepts any view type under this id and callers must cast if
   * they need a narrower type.
   */
  @NonNull
  public final View offerDeliveryBadge;

  @NonNull
  public final TextView offerDescriptionTv;

  @NonNull
  public final ImageView offerPictureIv;

  @NonNull
  public final TextView offerUnavailableTv;

  @NonNull
  public final ShimmerFrameLayout pictureShimmerView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ItemMenuDeliveryOfferBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adaptiveText, @NonNull ImageView badgeImage, @NonNull ImageView closeBtn, @NonNull ImageView closeButton, @NonNull MaterialButton offerBtn, @NonNull View offerDeliveryBadge, @NonNull TextView offerDescriptionTv, @NonNull ImageView offerPictureIv, @NonNull TextView offerUnavailableTv, @NonNull ShimmerFrameLayout pictureShimmerView) {
    this.rootView = rootView;
    this.adaptiveText = adaptiveText;
    this.badgeImage = badgeImage;
    this.closeBtn = closeBtn;
    this.closeButton = closeButton;
    this.offerBtn = offerBtn;
    this.offerDeliveryBadge = offerDeliveryBadge;
    this.offerDescriptionTv = offerDescriptionTv;
    this.offerPictureIv = offerPictureIv;
    this.offerUnavailableTv = offerUnavailableTv;
    this.pictureShimmerView = pictureShimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuDeliveryOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuDeliveryOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToParent is passed as
    // false here.
    View root = inflater.inflate(R.layout.item_menu_delivery_offer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this call throws; the root is
      // added after parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDeliveryOfferBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the constructor,
    // while success returns from inside the block.
    missingId: {
      // Lookups follow field order, so if several views are missing the message reports
      // adaptive_text before badge_image, and so on down the list.
      id = R.id.adaptive_text;
      TextView adaptiveText = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.offer_btn;
      MaterialButton offerBtn = ViewBindings.findChildViewById(rootView, id);
      if (offerBtn == null) {
        break missingId;
      }

      id = R.id.offer_delivery_badge;
      View offerDeliveryBadge = ViewBindings.findChildViewById(rootView, id);
      if (offerDeliveryBadge == null) {
        break missingId;
      }

      id = R.id.offer_description_tv;
      TextView offerDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (offerDescriptionTv == null) {
        break missingId;
      }

      id = R.id.offer_picture_iv;
      ImageView offerPictureIv = ViewBindings.findChildViewById(rootView, id);
      if (offerPictureIv == null) {
        break missingId;
      }

      id = R.id.offer_unavailable_tv;
      TextView offerUnavailableTv = ViewBindings.findChildViewById(rootView, id);
      if (offerUnavailableTv == null) {
        break missingId;
      }

      id = R.id.picture_shimmer_view;
      ShimmerFrameLayout pictureShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (pictureShimmerView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout to match getRoot's return type; a different root type
      // throws ClassCastException.
      return new ItemMenuDeliveryOfferBinding((ConstraintLayout) rootView, adaptiveText, badgeImage, closeBtn, closeButton, offerBtn, offerDeliveryBadge, offerDescriptionTv, offerPictureIv, offerUnavailableTv, pictureShimmerView);
    }
    // Turns the int id into its full resource name in the form package:id/entry, so a failed
    // offer_btn lookup reports an entry of offer_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
