/*
 * Binds the layout ypay_item_payment_result_summary. It is a LinearLayout root with a total
 * TextView and a nested LinearLayout holding return-points views: an image, a title and a points
 * TextView. inflate loads the layout detached and passes the root to bind. bind resolves the five
 * children in a fixed order and constructs the binding only when all of them exist. The first
 * missing one ends the lookups with a NullPointerException naming that id.
 */
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.pay.base.R;

public final class YpayItemPaymentResultSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayTotal;

  @NonNull
  public final LinearLayout ypayPaymentResultContainerPluspoints;

  @NonNull
  public final ImageView ypayPaymentResultReturnImage;

  @NonNull
  public final TextView ypayPaymentResultReturnTitle;

  @NonNull
  public final TextView ypayPaymentResultReturnPoints;

  private YpayItemPaymentResultSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView ypayTotal, @NonNull LinearLayout ypayPaymentResultContainerPluspoints, @NonNull ImageView ypayPaymentResultReturnImage, @NonNull TextView ypayPaymentResultReturnTitle, @NonNull TextView ypayPaymentResultReturnPoints) {
    this.rootView = rootView;
    this.ypayTotal = ypayTotal;
    this.ypayPaymentResultContainerPluspoints = ypayPaymentResultContainerPluspoints;
    this.ypayPaymentResultReturnImage = ypayPaymentResultReturnImage;
    this.ypayPaymentResultReturnTitle = ypayPaymentResultReturnTitle;
    this.ypayPaymentResultReturnPoints = ypayPaymentResultReturnPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentResultSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YpayItemPaymentResultSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; parent contributes layout params only, and addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ypay_item_payment_result_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentResultSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id holding the id just tried. The views nested inside the
    // pluspoints container are still reachable by id from the root.
    missingId: {
      // Shares this id with the merchant title binding; each lookup is scoped to its own inflated
      // root, so the two do not clash.
      id = R.id.ypay_total;
      TextView ypayTotal = ViewBindings.findChildViewById(rootView, id);
      if (ypayTotal == null) {
        break missingId;
      }

      id = R.id.ypay_payment_result_container_pluspoints;
      LinearLayout ypayPaymentResultContainerPluspoints = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentResultContainerPluspoints == null) {
        break missingId;
      }

      id = R.id.ypay_payment_result_return_image;
      ImageView ypayPaymentResultReturnImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentResultReturnImage == null) {
        break missingId;
      }

      id = R.id.ypay_payment_result_return_title;
      TextView ypayPaymentResultReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentResultReturnTitle == null) {
        break missingId;
      }

      id = R.id.ypay_payment_result_return_points;
      TextView ypayPaymentResultReturnPoints = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentResultReturnPoints == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new YpayItemPaymentResultSummaryBinding((LinearLayout) rootView, ypayTotal, ypayPaymentResultContainerPluspoints, ypayPaymentResultReturnImage, ypayPaymentResultReturnTitle, ypayPaymentResultReturnPoints);
    }
    // For example, if ypay_total and the container resolve but the return image does not, id is
    // R.id.ypay_payment_result_return_image. The message then carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
