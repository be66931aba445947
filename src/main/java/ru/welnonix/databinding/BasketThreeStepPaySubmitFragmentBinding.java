/*
 * Binds basket_three_step_pay_submit_fragment: a FrameLayout root with a NewSlideDownView, two
 * TextViews, a FrameLayout map wrapper, a restaurant ImageView and two ImageButtons. bind resolves
 * these seven children in field order and returns a binding only when all exist. The first absent
 * one stops the search and is reported by resource name in a NullPointerException. Both inflate
 * overloads inflate the layout without letting the inflater attach it, then delegate to bind.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class BasketThreeStepPaySubmitFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView submitOrderSlideDownView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvDeliveryAddress;

  /**
   * A FrameLayout child found by its own ID, distinct from the FrameLayout rootView.
   */
  @NonNull
  public final FrameLayout basketPaySubmitMapWrapper;

  @NonNull
  public final ImageView ivRestaurantImage;

  @NonNull
  public final ImageButton ibtnPayment;

  @NonNull
  public final ImageButton ibtnClose;

  /**
   * Private, so every instance comes from bind, which passes only views it has found.
   */
  private BasketThreeStepPaySubmitFragmentBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView submitOrderSlideDownView, @NonNull TextView tvMessage, @NonNull TextView tvDeliveryAddress, @NonNull FrameLayout basketPaySubmitMapWrapper, @NonNull ImageView ivRestaurantImage, @NonNull ImageButton ibtnPayment, @NonNull ImageButton ibtnClose) {
    this.rootView = rootView;
    this.submitOrderSlideDownView = submitOrderSlideDownView;
    this.tvMessage = tvMessage;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.basketPaySubmitMapWrapper = basketPaySubmitMapWrapper;
    this.ivRestaurantImage = ivRestaurantImage;
    this.ibtnPayment = ibtnPayment;
    this.ibtnClose = ibtnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketThreeStepPaySubmitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes have nothing to be resolved against, so
    // prefer the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketThreeStepPaySubmitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.basket_three_step_pay_submit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketThreeStepPaySubmitFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves the missing view's ID for the
    // message below; e.g. with basket_pay_submit_map_wrapper absent, iv_restaurant_image and the
    // two buttons are never searched.
    missingId: {
      id = R.id.submit_order_slide_down_view;
      NewSlideDownView submitOrderSlideDownView = ViewBindings.findChildViewById(rootView, id);
      if (submitOrderSlideDownView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.basket_pay_submit_map_wrapper;
      FrameLayout basketPaySubmitMapWrapper = ViewBindings.findChildViewById(rootView, id);
      if (basketPaySubmitMapWrapper == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_image;
      ImageView ivRestaurantImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantImage == null) {
        break missingId;
      }

      id = R.id.ibtn_payment;
      ImageButton ibtnPayment = ViewBindings.findChildViewById(rootView, id);
      if (ibtnPayment == null) {
        break missingId;
      }

      id = R.id.ibtn_close;
      ImageButton ibtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ibtnClose == null) {
        break missingId;
      }

      // The root cast comes last; a root that isn't a FrameLayout throws ClassCastException even
      // though all children were found.
      return new BasketThreeStepPaySubmitFragmentBinding((FrameLayout) rootView, submitOrderSlideDownView, tvMessage, tvDeliveryAddress, basketPaySubmitMapWrapper, ivRestaurantImage, ibtnPayment, ibtnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
