/*
 * Binds basket_three_step_pay_delivery_submit_fragment: a FrameLayout root containing a
 * NewSlideDownView, three TextViews and two ImageButtons. bind looks these six children up in
 * field order and builds the binding only when all are found, so callers can use every field
 * without null checks. A missing child ends the lookup at once and is reported by its resource
 * name through NullPointerException. The inflate overloads only create the tree and pass it to
 * bind.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.feature.base.NewSlideDownView;

public final class BasketThreeStepPayDeliverySubmitFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView submitOrderSlideDownView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvDeliveryAddress;

  @NonNull
  public final ImageButton ibtnPayment;

  @NonNull
  public final ImageButton ibtnClose;

  /**
   * Private, so instances come only from bind, which passes nothing it has not found.
   */
  private BasketThreeStepPayDeliverySubmitFragmentBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView submitOrderSlideDownView, @NonNull TextView tvMessage, @NonNull TextView tvAddressTitle, @NonNull TextView tvDeliveryAddress, @NonNull ImageButton ibtnPayment, @NonNull ImageButton ibtnClose) {
    this.rootView = rootView;
    this.submitOrderSlideDownView = submitOrderSlideDownView;
    this.tvMessage = tvMessage;
    this.tvAddressTitle = tvAddressTitle;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.ibtnPayment = ibtnPayment;
    this.ibtnClose = ibtnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketThreeStepPayDeliverySubmitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketThreeStepPayDeliverySubmitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never given to the inflater; when it is true, addView attaches the root,
    // and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.basket_three_step_pay_delivery_submit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketThreeStepPayDeliverySubmitFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_address_title is looked up third, so if both it and tv_delivery_address are absent the
      // error names tv_address_title.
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

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_address;
      TextView tvDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAddress == null) {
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

      return new BasketThreeStepPayDeliverySubmitFragmentBinding((FrameLayout) rootView, submitOrderSlideDownView, tvMessage, tvAddressTitle, tvDeliveryAddress, ibtnPayment, ibtnClose);
    }
    // getResourceName returns the package:id/name form of the ID left in id, e.g. one ending in
    // id/ibtn_close when only the close button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
