/*
 * Binds a LinearLayout-rooted coupon row made of a shimmer container, a picture, a subtitle and a
 * price text. inflate creates the row and passes it to bind. bind resolves the four children in
 * order, throws on the first missing one, and otherwise stores them in public final fields. The
 * binding keeps no state apart from these view references.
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

public final class ItemCouponsListCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ShimmerFrameLayout from the shimmer library; a view of another class under this ID fails at
   * the assignment in bind.
   */
  @NonNull
  public final ShimmerFrameLayout pictureShimmerView;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceTv;

  /**
   * Private; bind is the only caller and has already null-checked every view.
   */
  private ItemCouponsListCommonBinding(@NonNull LinearLayout rootView, @NonNull ShimmerFrameLayout pictureShimmerView, @NonNull ImageView pictureIv, @NonNull TextView subtitleText, @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.pictureShimmerView = pictureShimmerView;
    this.pictureIv = pictureIv;
    this.subtitleText = subtitleText;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponsListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponsListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the row root, not the parent.
    View root = inflater.inflate(R.layout.item_coupons_list_common, parent, false);
    if (attachToParent) {
      // parent must not be null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponsListCommonBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a break reports that exact view.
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

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the row root is not a LinearLayout.
      return new ItemCouponsListCommonBinding((LinearLayout) rootView, pictureShimmerView, pictureIv, subtitleText, priceTv);
    }
    // Reached only by a break; the message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
