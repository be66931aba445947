/*
 * Binds a FrameLayout-rooted grid cell holding a CardView, an overlay view, an image, a period
 * text and a title text. inflate builds the tree and calls bind. bind resolves the five children
 * by their snake_case resource IDs in order and throws with the resource name of the first one
 * missing. The public fields use camelCase forms of those IDs and are the only way the binding
 * exposes the views.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemCouponGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView itemCouponGridCardView;

  /**
   * Declared as plain View, so any widget class under this ID is accepted.
   */
  @NonNull
  public final View itemCouponGridDisableView;

  @NonNull
  public final ImageView itemCouponGridImage;

  @NonNull
  public final TextView itemCouponGridPeriod;

  @NonNull
  public final TextView titleText;

  /**
   * Called only from bind once all five lookups have returned non-null views.
   */
  private ItemCouponGridBinding(@NonNull FrameLayout rootView, @NonNull CardView itemCouponGridCardView, @NonNull View itemCouponGridDisableView, @NonNull ImageView itemCouponGridImage, @NonNull TextView itemCouponGridPeriod, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemCouponGridCardView = itemCouponGridCardView;
    this.itemCouponGridDisableView = itemCouponGridDisableView;
    this.itemCouponGridImage = itemCouponGridImage;
    this.itemCouponGridPeriod = itemCouponGridPeriod;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params; false makes inflate return the cell root itself for
    // bind.
    View root = inflater.inflate(R.layout.item_coupon_grid, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponGridBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first missing ID leaves its value in id for the
    // message below.
    missingId: {
      // Resource IDs are snake_case while the fields are camelCase, so renaming an ID in the
      // layout also needs the R.id reference here changed.
      id = R.id.item_coupon_grid_card_view;
      CardView itemCouponGridCardView = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponGridCardView == null) {
        break missingId;
      }

      id = R.id.item_coupon_grid_disable_view;
      View itemCouponGridDisableView = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponGridDisableView == null) {
        break missingId;
      }

      id = R.id.item_coupon_grid_image;
      ImageView itemCouponGridImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponGridImage == null) {
        break missingId;
      }

      id = R.id.item_coupon_grid_period;
      TextView itemCouponGridPeriod = ViewBindings.findChildViewById(rootView, id);
      if (itemCouponGridPeriod == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root class fails with ClassCastException.
      return new ItemCouponGridBinding((FrameLayout) rootView, itemCouponGridCardView, itemCouponGridDisableView, itemCouponGridImage, itemCouponGridPeriod, titleText);
    }
    // Only reached through a break, with id holding the first ID that findChildViewById could not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
