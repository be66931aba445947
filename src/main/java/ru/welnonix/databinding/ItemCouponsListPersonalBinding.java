/*
 * Binds a LinearLayout-rooted coupon row with a shimmer container, a picture, a title, an
 * hourglass image, an expiration text, a footer text and a price text. inflate creates the row and
 * delegates to bind. bind resolves the seven children in a fixed order and throws on the first
 * absent one; otherwise the private constructor stores them. Callers read and update these public
 * fields, and all state stays in the views themselves.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;

public final class ItemCouponsListPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ShimmerFrameLayout from the shimmer library; a view of another class under this ID raises
   * ClassCastException in bind.
   */
  @NonNull
  public final ShimmerFrameLayout pictureShimmerView;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView hourglassIv;

  @NonNull
  public final TextView expirationDateTv;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView priceTv;

  /**
   * Only bind constructs instances, so every field is non-null from the moment the object exists.
   */
  private ItemCouponsListPersonalBinding(@NonNull LinearLayout rootView, @NonNull ShimmerFrameLayout pictureShimmerView, @NonNull ImageView pictureIv, @NonNull TextView titleText, @NonNull ImageView hourglassIv, @NonNull TextView expirationDateTv, @NonNull TextView footerText, @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.pictureShimmerView = pictureShimmerView;
    this.pictureIv = pictureIv;
    this.titleText = titleText;
    this.hourglassIv = hourglassIv;
    this.expirationDateTv = expirationDateTv;
    this.footerText = footerText;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponsListPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponsListPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false keeps the row root as the returned view.
    View root = inflater.inflate(R.layout.item_coupons_list_personal, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponsListPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. For example, if hourglassIv is missing, three views have already
    // been found, the break skips the last three, and id names hourglassIv.
    missingId: {
      id = R.id.pictureShimmerView;
      ShimmerFrameLayout pictureShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (pictureShimmerView == null) {
        break missingId;
      }

      id = R.id.pictureIv;
      ImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hourglassIv;
      ImageView hourglassIv = ViewBindings.findChildViewById(rootView, id);
      if (hourglassIv == null) {
        break missingId;
      }

      id = R.id.expirationDateTv;
      TextView expirationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTv == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCouponsListPersonalBinding((LinearLayout) rootView, pictureShimmerView, pictureIv, titleText, hourglassIv, expirationDateTv, footerText, priceTv);
    }
    // Resolves the missing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
