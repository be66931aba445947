/*
 * Binds the additional_basket_button layout: a FrameLayout root with a basket button container,
 * its icon and a counter TextView. bind resolves the three children in order and creates the
 * binding only if all exist; otherwise it throws, naming the first ID it could not find. The
 * inflate overloads just inflate the layout and delegate to bind.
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

public final class AdditionalBasketButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by ID beneath the root, so it is a separate view from rootView even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout basketButton;

  @NonNull
  public final ImageView basketIcon;

  @NonNull
  public final TextView cartCounterTv;

  private AdditionalBasketButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout basketButton, @NonNull ImageView basketIcon, @NonNull TextView cartCounterTv) {
    this.rootView = rootView;
    this.basketButton = basketButton;
    this.basketIcon = basketIcon;
    this.cartCounterTv = cartCounterTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalBasketButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalBasketButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.additional_basket_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalBasketButtonBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on the first null leaves id at that view's ID, e.g.
    // R.id.cart_counter_tv when only the counter is absent, and the message below then names
    // cart_counter_tv.
    missingId: {
      id = R.id.basket_button;
      FrameLayout basketButton = ViewBindings.findChildViewById(rootView, id);
      if (basketButton == null) {
        break missingId;
      }

      id = R.id.basket_icon;
      ImageView basketIcon = ViewBindings.findChildViewById(rootView, id);
      if (basketIcon == null) {
        break missingId;
      }

      id = R.id.cart_counter_tv;
      TextView cartCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (cartCounterTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once all three children are found.
      return new AdditionalBasketButtonBinding((FrameLayout) rootView, basketButton, basketIcon, cartCounterTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
