/*
 * Binds the item_cart_order_details layout: a LinearLayout root holding three
 * TextWithSpaceBetweenView rows for the order sum, delivery and service fee. inflate creates the
 * layout and hands it to bind. bind requires all three rows and checks them in a fixed order, so
 * the first missing one is named in the exception. After binding, the fields are final and point
 * at views inside the root, so they stay valid for as long as that view hierarchy is used.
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
import ru.welnonix.common.ui.custom_view.text.TextWithSpaceBetweenView;

public final class ItemCartOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextWithSpaceBetweenView orderSumLine;

  @NonNull
  public final TextWithSpaceBetweenView deliveryLine;

  @NonNull
  public final TextWithSpaceBetweenView serviceFeeLine;

  private ItemCartOrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextWithSpaceBetweenView orderSumLine, @NonNull TextWithSpaceBetweenView deliveryLine, @NonNull TextWithSpaceBetweenView serviceFeeLine) {
    this.rootView = rootView;
    this.orderSumLine = orderSumLine;
    this.deliveryLine = deliveryLine;
    this.serviceFeeLine = serviceFeeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and the explicit addView below is the single
    // attachment point when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartOrderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run order sum, delivery, service fee; if only the service fee row is absent, the
    // first two succeed and the exception names the service fee id.
    missingId: {
      id = R.id.order_sum_line;
      TextWithSpaceBetweenView orderSumLine = ViewBindings.findChildViewById(rootView, id);
      if (orderSumLine == null) {
        break missingId;
      }

      id = R.id.delivery_line;
      TextWithSpaceBetweenView deliveryLine = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLine == null) {
        break missingId;
      }

      id = R.id.service_fee_line;
      TextWithSpaceBetweenView serviceFeeLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three rows are found, so a wrongly typed
      // root shows up as ClassCastException.
      return new ItemCartOrderDetailsBinding((LinearLayout) rootView, orderSumLine, deliveryLine, serviceFeeLine);
    }
    // getResourceName maps the id left by the failed lookup to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
