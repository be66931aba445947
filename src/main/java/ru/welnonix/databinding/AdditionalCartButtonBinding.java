/*
 * Binds the additional_cart_button layout, exposing its FrameLayout root plus the cart button
 * container, its icon and a label TextView. Either inflate overload ends in bind, which looks the
 * three children up in field order. The first one missing stops the lookup and produces a
 * NullPointerException naming its ID, so no binding is built with a null field.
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
import ru.welnonix.R;

public final class AdditionalCartButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cartButton;

  @NonNull
  public final ImageView cartIcon;

  @NonNull
  public final TextView cartLabelTv;

  private AdditionalCartButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cartButton, @NonNull ImageView cartIcon, @NonNull TextView cartLabelTv) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.cartIcon = cartIcon;
    this.cartLabelTv = cartLabelTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalCartButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalCartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToParent true the inflater gets false; attaching is done by addView
    // afterwards, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.additional_cart_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalCartButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If cartButton itself is absent, id is already R.id.cart_button, so the error names
      // cart_button and the icon and label are never searched.
      id = R.id.cart_button;
      FrameLayout cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.cart_icon;
      ImageView cartIcon = ViewBindings.findChildViewById(rootView, id);
      if (cartIcon == null) {
        break missingId;
      }

      id = R.id.cart_label_tv;
      TextView cartLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (cartLabelTv == null) {
        break missingId;
      }

      return new AdditionalCartButtonBinding((FrameLayout) rootView, cartButton, cartIcon, cartLabelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
