/*
 * Binds the item_dish_replacement_coupon layout, a ConstraintLayout with dish image, shimmer
 * placeholder, name text, check and info icons and a sold-out container, to typed public fields.
 * Inflation and binding share one path: the layout is inflated, then bind resolves all six
 * children in a fixed order and builds the holder only when every one is found. Callers fill the
 * row through the fields and place it through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.welnonix.R;

public final class ItemDishReplacementCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ImageView dishImageIv;

  @NonNull
  public final ShimmerFrameLayout dishImagePlaceholderView;

  @NonNull
  public final TextView dishNameTv;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final FrameLayout soldOutPlaceholderContainer;

  /**
   * Every argument is already checked non-null by bind, which is the only caller.
   */
  private ItemDishReplacementCouponBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkIv, @NonNull ImageView dishImageIv, @NonNull ShimmerFrameLayout dishImagePlaceholderView, @NonNull TextView dishNameTv, @NonNull ImageView infoIv, @NonNull FrameLayout soldOutPlaceholderContainer) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.dishImageIv = dishImageIv;
    this.dishImagePlaceholderView = dishImagePlaceholderView;
    this.dishNameTv = dishNameTv;
    this.infoIv = infoIv;
    this.soldOutPlaceholderContainer = soldOutPlaceholderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDishReplacementCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDishReplacementCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; with false the inflater still takes layout params from
    // parent, and adding the view is left to the step below.
    View root = inflater.inflate(R.layout.item_dish_replacement_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDishReplacementCouponBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first gap, so a layout missing both info_iv and
    // sold_out_placeholder_container reports only info_iv, the one checked first.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.dish_image_iv;
      ImageView dishImageIv = ViewBindings.findChildViewById(rootView, id);
      if (dishImageIv == null) {
        break missingId;
      }

      id = R.id.dish_image_placeholder_view;
      // The found view is cast to ShimmerFrameLayout on assignment; a view with this id of another
      // type throws ClassCastException instead of reaching the null check.
      ShimmerFrameLayout dishImagePlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (dishImagePlaceholderView == null) {
        break missingId;
      }

      id = R.id.dish_name_tv;
      TextView dishNameTv = ViewBindings.findChildViewById(rootView, id);
      if (dishNameTv == null) {
        break missingId;
      }

      id = R.id.info_iv;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.sold_out_placeholder_container;
      FrameLayout soldOutPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (soldOutPlaceholderContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, the type getRoot returns.
      return new ItemDishReplacementCouponBinding((ConstraintLayout) rootView, checkIv, dishImageIv, dishImagePlaceholderView, dishNameTv, infoIv, soldOutPlaceholderContainer);
    }
    // The failure is reported as a NullPointerException carrying the missing view's resource name,
    // never as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
