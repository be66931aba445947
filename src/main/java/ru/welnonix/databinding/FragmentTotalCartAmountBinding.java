/*
 * Binds the total cart amount layout: a FrameLayout root holding a slide-down view, three
 * dotted-line text rows and a button, exposed as final fields. Both inflate overloads inflate the
 * layout without attaching and then call bind, which is also the entry point for a root inflated
 * elsewhere. bind resolves all five ids in order and either builds the object through the private
 * constructor or throws naming the first missing id.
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
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView;
import ru.welnonix.feature.base.NewSlideDownView;

public final class FragmentTotalCartAmountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewSlideDownView totalCartAmountSlideDown;

  @NonNull
  public final TextWithDottedLineBetweenView priceLineThree;

  @NonNull
  public final TextWithDottedLineBetweenView totalCartDeliveryPriceView;

  @NonNull
  public final TextWithDottedLineBetweenView totalCartServiceFeeView;

  /**
   * Bound from the generic R.id.button, an id the recycler view layout below also uses; the lookup
   * is limited to this root's tree, so only this layout's button is picked up.
   */
  @NonNull
  public final ButtonView button;

  private FragmentTotalCartAmountBinding(@NonNull FrameLayout rootView, @NonNull NewSlideDownView totalCartAmountSlideDown, @NonNull TextWithDottedLineBetweenView priceLineThree, @NonNull TextWithDottedLineBetweenView totalCartDeliveryPriceView, @NonNull TextWithDottedLineBetweenView totalCartServiceFeeView, @NonNull ButtonView button) {
    this.rootView = rootView;
    this.totalCartAmountSlideDown = totalCartAmountSlideDown;
    this.priceLineThree = priceLineThree;
    this.totalCartDeliveryPriceView = totalCartDeliveryPriceView;
    this.totalCartServiceFeeView = totalCartServiceFeeView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalCartAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotalCartAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_total_cart_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalCartAmountBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any null lookup breaks out with id holding the missing view's id, skipping
    // the constructor call.
    missingId: {
      id = R.id.total_cart_amount_slide_down;
      NewSlideDownView totalCartAmountSlideDown = ViewBindings.findChildViewById(rootView, id);
      if (totalCartAmountSlideDown == null) {
        break missingId;
      }

      id = R.id.price_line_three;
      TextWithDottedLineBetweenView priceLineThree = ViewBindings.findChildViewById(rootView, id);
      if (priceLineThree == null) {
        break missingId;
      }

      id = R.id.total_cart_delivery_price_view;
      TextWithDottedLineBetweenView totalCartDeliveryPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalCartDeliveryPriceView == null) {
        break missingId;
      }

      id = R.id.total_cart_service_fee_view;
      TextWithDottedLineBetweenView totalCartServiceFeeView = ViewBindings.findChildViewById(rootView, id);
      if (totalCartServiceFeeView == null) {
        break missingId;
      }

      id = R.id.button;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; a different root type throws
      // ClassCastException here.
      return new FragmentTotalCartAmountBinding((FrameLayout) rootView, totalCartAmountSlideDown, priceLineThree, totalCartDeliveryPriceView, totalCartServiceFeeView, button);
    }
    // For example, a layout lacking the button view yields an exception whose message ends with
    // that id's full resource name, in package:id/button form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
