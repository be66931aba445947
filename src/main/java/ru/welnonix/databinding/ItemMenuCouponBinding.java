/*
 * Wraps the views of the item_menu_coupon layout. inflate builds the view tree and passes its root
 * to bind, which looks up an image view, a shimmer container and two text views by id and keeps
 * them in public final fields. bind stops at the first id it cannot find and throws a
 * NullPointerException naming that id, so a returned instance holds every view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class ItemMenuCouponBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView couponIv;

  @NonNull
  public final ShimmerFrameLayout couponSh;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemMenuCouponBinding(@NonNull FrameLayout rootView, @NonNull ImageView couponIv, @NonNull ShimmerFrameLayout couponSh, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.couponIv = couponIv;
    this.couponSh = couponSh;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only supplies layout params,
    // and attaching happens below, so parent must not be null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuCouponBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.coupon_iv;
      ImageView couponIv = ViewBindings.findChildViewById(rootView, id);
      if (couponIv == null) {
        break missingId;
      }

      id = R.id.coupon_sh;
      ShimmerFrameLayout couponSh = ViewBindings.findChildViewById(rootView, id);
      if (couponSh == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type throws
      // ClassCastException instead.
      return new ItemMenuCouponBinding((FrameLayout) rootView, couponIv, couponSh, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
