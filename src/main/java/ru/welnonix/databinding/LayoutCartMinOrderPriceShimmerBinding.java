/*
 * Wraps layout_cart_min_order_price_shimmer, a LinearLayout root with one required LinearLayout
 * child. The inflate overloads inflate and optionally attach the root, then bind finds the child
 * under it or throws naming cart_min_order_sum_shimmer_container.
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

public final class LayoutCartMinOrderPriceShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The child container found under the root, not the root itself, even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout cartMinOrderSumShimmerContainer;

  private LayoutCartMinOrderPriceShimmerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cartMinOrderSumShimmerContainer) {
    this.rootView = rootView;
    this.cartMinOrderSumShimmerContainer = cartMinOrderSumShimmerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartMinOrderPriceShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartMinOrderPriceShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means this call returns the layout root; attaching happens only in the
    // branch below.
    View root = inflater.inflate(R.layout.layout_cart_min_order_price_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartMinOrderPriceShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cart_min_order_sum_shimmer_container;
      LinearLayout cartMinOrderSumShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartMinOrderSumShimmerContainer == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if bind receives a view of another
      // type.
      return new LayoutCartMinOrderPriceShimmerBinding((LinearLayout) rootView, cartMinOrderSumShimmerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
