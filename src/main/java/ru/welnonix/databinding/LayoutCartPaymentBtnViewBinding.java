/*
 * Inflates layout_cart_payment_btn_view directly into a required parent and binds the ButtonView
 * it contains, using the parent itself as the root. There is no detached inflate overload, and
 * bind stores rootView as a plain View without casting.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;

public final class LayoutCartPaymentBtnViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonView cartPayBtn;

  private LayoutCartPaymentBtnViewBinding(@NonNull View rootView, @NonNull ButtonView cartPayBtn) {
    this.rootView = rootView;
    this.cartPayBtn = cartPayBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartPaymentBtnViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is annotated non-null but is checked anyway, failing fast with a NullPointerException
    // whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the button ends up under
    // parent and bind(parent) can find it there.
    inflater.inflate(R.layout.layout_cart_payment_btn_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCartPaymentBtnViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cart_pay_btn;
      ButtonView cartPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartPayBtn == null) {
        break missingId;
      }

      return new LayoutCartPaymentBtnViewBinding(rootView, cartPayBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
