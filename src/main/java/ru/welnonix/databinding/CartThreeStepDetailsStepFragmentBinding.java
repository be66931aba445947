/*
 * Gives the three-step cart details step its typed views: a scroll container, two error rows, two
 * frames for the take-out and delivery content, a totals block of four dotted-line price and time
 * views, and a pay button. bind searches the ConstraintLayout root for each id in order. The two
 * error rows are first found as plain views and then handed to LayoutCartErrorRowBinding.bind, so
 * those fields hold nested bindings rather than views. Any missing id ends the search and throws a
 * NullPointerException naming it before the constructor runs.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.welnonix.R;
import ru.welnonix.common.ui.button.ButtonView;
import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView;

public final class CartThreeStepDetailsStepFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView cartDeliveryStepScroll;

  /**
   * Both error rows are typed as LayoutCartErrorRowBinding, so code reaches their inner views
   * through these nested bindings rather than through fields on this class.
   */
  @NonNull
  public final LayoutCartErrorRowBinding firstRow;

  @NonNull
  public final LayoutCartErrorRowBinding secondRow;

  /**
   * takeOutFragmentRoot and deliveryFragmentRoot are plain FrameLayouts; this binding only locates
   * them and leaves their contents to other code.
   */
  @NonNull
  public final FrameLayout takeOutFragmentRoot;

  @NonNull
  public final FrameLayout deliveryFragmentRoot;

  @NonNull
  public final LinearLayout detailsDeliveryTotalInfoLayout;

  @NonNull
  public final TextWithDottedLineBetweenView orderPriceView;

  @NonNull
  public final TextWithDottedLineBetweenView deliveryPriceView;

  @NonNull
  public final TextWithDottedLineBetweenView serviceFeeView;

  @NonNull
  public final TextWithDottedLineBetweenView detailsDeliveryInfoTimeView;

  @NonNull
  public final ButtonView payActionButton;

  private CartThreeStepDetailsStepFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView cartDeliveryStepScroll, @NonNull LayoutCartErrorRowBinding firstRow, @NonNull LayoutCartErrorRowBinding secondRow, @NonNull FrameLayout takeOutFragmentRoot, @NonNull FrameLayout deliveryFragmentRoot, @NonNull LinearLayout detailsDeliveryTotalInfoLayout, @NonNull TextWithDottedLineBetweenView orderPriceView, @NonNull TextWithDottedLineBetweenView deliveryPriceView, @NonNull TextWithDottedLineBetweenView serviceFeeView, @NonNull TextWithDottedLineBetweenView detailsDeliveryInfoTimeView, @NonNull ButtonView payActionButton) {
    this.rootView = rootView;
    this.cartDeliveryStepScroll = cartDeliveryStepScroll;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.takeOutFragmentRoot = takeOutFragmentRoot;
    this.deliveryFragmentRoot = deliveryFragmentRoot;
    this.detailsDeliveryTotalInfoLayout = detailsDeliveryTotalInfoLayout;
    this.orderPriceView = orderPriceView;
    this.deliveryPriceView = deliveryPriceView;
    this.serviceFeeView = serviceFeeView;
    this.detailsDeliveryInfoTimeView = detailsDeliveryInfoTimeView;
    this.payActionButton = payActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartThreeStepDetailsStepFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartThreeStepDetailsStepFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_three_step_details_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartThreeStepDetailsStepFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cart_delivery_step_scroll;
      NestedScrollView cartDeliveryStepScroll = ViewBindings.findChildViewById(rootView, id);
      if (cartDeliveryStepScroll == null) {
        break missingId;
      }

      id = R.id.first_row;
      // The row is fetched as a plain View because only its id is needed here; its inner views are
      // resolved by the nested bind call that follows.
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      // This nested bind runs before the second row is looked up. Any exception it raises escapes
      // directly instead of going through the missingId path, so it is not reported with
      // first_row's id.
      LayoutCartErrorRowBinding binding_firstRow = LayoutCartErrorRowBinding.bind(firstRow);

      id = R.id.second_row;
      View secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      // Same two-step lookup as the first row; id is already second_row, so a missing row view is
      // reported under that name.
      LayoutCartErrorRowBinding binding_secondRow = LayoutCartErrorRowBinding.bind(secondRow);

      id = R.id.take_out_fragment_root;
      FrameLayout takeOutFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (takeOutFragmentRoot == null) {
        break missingId;
      }

      id = R.id.delivery_fragment_root;
      FrameLayout deliveryFragmentRoot = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFragmentRoot == null) {
        break missingId;
      }

      id = R.id.details_delivery_total_info_layout;
      LinearLayout detailsDeliveryTotalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsDeliveryTotalInfoLayout == null) {
        break missingId;
      }

      // The four TextWithDottedLineBetweenView lookups cover order price, delivery price, service
      // fee and delivery time, checked in that order. When several are missing, the error names
      // whichever comes first.
      id = R.id.order_price_view;
      TextWithDottedLineBetweenView orderPriceView = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceView == null) {
        break missingId;
      }

      id = R.id.delivery_price_view;
      TextWithDottedLineBetweenView deliveryPriceView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPriceView == null) {
        break missingId;
      }

      id = R.id.service_fee_view;
      TextWithDottedLineBetweenView serviceFeeView = ViewBindings.findChildViewById(rootView, id);
      if (serviceFeeView == null) {
        break missingId;
      }

      id = R.id.details_delivery_info_time_view;
      TextWithDottedLineBetweenView detailsDeliveryInfoTimeView = ViewBindings.findChildViewById(rootView, id);
      if (detailsDeliveryInfoTimeView == null) {
        break missingId;
      }

      id = R.id.pay_action_button;
      ButtonView payActionButton = ViewBindings.findChildViewById(rootView, id);
      if (payActionButton == null) {
        break missingId;
      }

      // Receives the nested row bindings, not the row views, in the firstRow and secondRow slots;
      // the cast requires a ConstraintLayout root.
      return new CartThreeStepDetailsStepFragmentBinding((ConstraintLayout) rootView, cartDeliveryStepScroll, binding_firstRow, binding_secondRow, takeOutFragmentRoot, deliveryFragmentRoot, detailsDeliveryTotalInfoLayout, orderPriceView, deliveryPriceView, serviceFeeView, detailsDeliveryInfoTimeView, payActionButton);
    }
    // Reached only through a break, with id holding the last id assigned. For example, if
    // service_fee_view is absent, delivery_price_view and every view before it were found, and the
    // message names service_fee_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
