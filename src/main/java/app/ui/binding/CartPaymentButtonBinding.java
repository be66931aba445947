/*
 * Binds a layout whose root is a FrameLayout holding one CartPaymentButtonView, found by its id
 * and kept in a public field. There is no inflate method here, so the view must already exist
 * before bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import ru.welnonix.R;
import ru.welnonix.feature.cartV2.button.CartPaymentButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartPaymentButtonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CartPaymentButtonView paymentButton;

  private CartPaymentButtonBinding(FrameLayout rootView,
      CartPaymentButtonView paymentButton) {
    this.rootView = rootView;
    this.paymentButton = paymentButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CartPaymentButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.paymentButton;
      CartPaymentButtonView paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type fails here with a
      // ClassCastException, even though the child was found.
      return new CartPaymentButtonBinding((FrameLayout) rootView, paymentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
