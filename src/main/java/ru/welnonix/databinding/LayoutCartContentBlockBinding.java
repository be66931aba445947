/*
 * Binds the layout_cart_content_block layout, a FrameLayout root, to its single required child, a
 * CartPaymentButtonView. Inflation goes through inflate, which may add the root to a parent and
 * always ends in bind, which throws NullPointerException naming payment_button when that view is
 * not found.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.cartV2.button.CartPaymentButtonView;

public final class LayoutCartContentBlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CartPaymentButtonView paymentButton;

  private LayoutCartContentBlockBinding(@NonNull FrameLayout rootView, @NonNull CartPaymentButtonView paymentButton) {
    this.rootView = rootView;
    this.paymentButton = paymentButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartContentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartContentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root itself, which is what bind needs;
    // the optional addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.layout_cart_content_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartContentBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payment_button;
      CartPaymentButtonView paymentButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentButton == null) {
        break missingId;
      }

      // Reached only when the button was found; the FrameLayout cast fails with ClassCastException
      // for any other root type.
      return new LayoutCartContentBlockBinding((FrameLayout) rootView, paymentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
