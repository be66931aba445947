/*
 * Binds layout_cart_footer_block, whose root is a LinearLayout, exposing a divider view, a
 * TextWithDottedLineBetweenView and a DeliveryGradesCartViewV2. The two inflate overloads share
 * one path: inflate the layout against an optional parent, attach only if requested, then bind.
 * bind looks the three ids up under the root and constructs the binding only after all three are
 * present.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.delivery_grades.DeliveryGradesCartViewV2;
import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView;

public final class LayoutCartFooterBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cartDeliveryGradesDivider;

  @NonNull
  public final TextWithDottedLineBetweenView cartMinOrderSumView;

  @NonNull
  public final DeliveryGradesCartViewV2 cartDeliveryGradesView;

  private LayoutCartFooterBlockBinding(@NonNull LinearLayout rootView, @NonNull View cartDeliveryGradesDivider, @NonNull TextWithDottedLineBetweenView cartMinOrderSumView, @NonNull DeliveryGradesCartViewV2 cartDeliveryGradesView) {
    this.rootView = rootView;
    this.cartDeliveryGradesDivider = cartDeliveryGradesDivider;
    this.cartMinOrderSumView = cartMinOrderSumView;
    this.cartDeliveryGradesView = cartDeliveryGradesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartFooterBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent the root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartFooterBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attaching here, so inflate returns the
    // new root rather than the parent; attaching with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_cart_footer_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartFooterBlockBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so the failure path after the block can name whichever
    // view was missing.
    missingId: {
      id = R.id.cart_delivery_grades_divider;
      View cartDeliveryGradesDivider = ViewBindings.findChildViewById(rootView, id);
      if (cartDeliveryGradesDivider == null) {
        break missingId;
      }

      id = R.id.cart_min_order_sum_view;
      TextWithDottedLineBetweenView cartMinOrderSumView = ViewBindings.findChildViewById(rootView, id);
      if (cartMinOrderSumView == null) {
        break missingId;
      }

      id = R.id.cart_delivery_grades_view;
      DeliveryGradesCartViewV2 cartDeliveryGradesView = ViewBindings.findChildViewById(rootView, id);
      if (cartDeliveryGradesView == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes bind was given this layout's root; a different root type
      // throws ClassCastException.
      return new LayoutCartFooterBlockBinding((LinearLayout) rootView, cartDeliveryGradesDivider, cartMinOrderSumView, cartDeliveryGradesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
