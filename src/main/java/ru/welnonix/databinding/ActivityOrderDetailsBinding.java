/*
 * View binding for activity_order_details, rooted in a ConstraintLayout. It holds the order
 * screen's views, among them the progress view, delivery time, summary and dotted-line rows, the
 * payment badge and several FrameLayout containers, plus four included layouts wrapped in their
 * own binding classes. inflate builds the layout and passes it to bind, which resolves the views
 * by id one after another and throws NullPointerException naming the first missing id. Each field
 * is final and set once in the private constructor, so a binding exists only when all thirty-two
 * lookups found their view.
 */
package ru.welnonix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.OrderItemBinding;
import app.ui.binding.ParkingMapBinding;
import app.ui.binding.TextPairBinding2;
import app.ui.binding.ToolbarActionsBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.yandex.pay.widgets.badge.api.view.YPayBadgeView;
import ru.welnonix.R;
import ru.welnonix.common.ui.custom_view.text.TextWithDottedLineBetweenView;
import ru.welnonix.common.ui.loading.TransparentProgressView;
import ru.welnonix.feature.order.detail.DeliveryTimeView;
import ru.welnonix.feature.order.detail.OrderDetailsButtonsView;
import ru.welnonix.feature.order.detail.OrderProgressBarView;

/**
 * Every public field is final and set once, so a binding keeps pointing at the views of the one
 * root it was built from.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * TextWithDottedLineBetweenView is the type of the bonus, coupon and total due lines and of both
   * Syrovel block views, so those five rows share one view class.
   */
  @NonNull
  public final TextWithDottedLineBetweenView bonusLine;

  @NonNull
  public final FrameLayout bottomLifeLineButton;

  @NonNull
  public final OrderDetailsButtonsView buttonsView;

  @NonNull
  public final TextWithDottedLineBetweenView couponLine;

  @NonNull
  public final DeliveryTimeView deliveryTimeView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final MaterialTextView discountTitle;

  @NonNull
  public final MaterialTextView discountValue;

  /**
   * This field and the next three hold nested bindings rather than Views. bind wraps each included
   * root with the matching bind call, such as ToolbarActionsBinding.bind, before storing it.
   */
  @NonNull
  public final ToolbarActionsBinding includedFooter;

  @NonNull
  public final ParkingMapBinding includedInfo;

  @NonNull
  public final OrderItemBinding includedPrice;

  @NonNull
  public final TextPairBinding2 includedStatus;

  @NonNull
  public final TransparentProgressView loaderIndicator;

  @NonNull
  public final FrameLayout orderDetailAlertContainer;

  @NonNull
  public final FrameLayout orderDetailDeliveryBlock;

  @NonNull
  public final TextWithDottedLineBetweenView orderDetailSyrovelBlockView;

  @NonNull
  public final TextWithDottedLineBetweenView orderDetailSyrovelRublesBlockView;

  /**
   * This binding only finds the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView orderInfoView;

  @NonNull
  public final View orderNumberDivider;

  @NonNull
  public final LinearLayout orderNumberLayout;

  @NonNull
  public final OrderProgressBarView orderProgressView;

  @NonNull
  public final FrameLayout orderReviewFragmentContainer;

  @NonNull
  public final TextView promoOfferCaptionTv;

  @NonNull
  public final TextView refusedStatusView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final MaterialTextView summaryTitle;

  @NonNull
  public final FrameLayout topLifeLineButton;

  @NonNull
  public final TextWithDottedLineBetweenView totalDueLine;

  /**
   * YPayBadgeView comes from the Yandex Pay widgets library. It is found by id like any other
   * child and held alongside its own container field, yaPayBadgeContainer.
   */
  @NonNull
  public final YPayBadgeView yPayBadge;

  @NonNull
  public final FrameLayout yaPayBadgeContainer;

  /**
   * Parameters follow the field order. In the four included slots, bind passes the nested
   * bindings, not the raw included views.
   */
  private ActivityOrderDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull TextWithDottedLineBetweenView bonusLine, @NonNull FrameLayout bottomLifeLineButton, @NonNull OrderDetailsButtonsView buttonsView, @NonNull TextWithDottedLineBetweenView couponLine, @NonNull DeliveryTimeView deliveryTimeView, @NonNull LinearLayout detailsContainer, @NonNull MaterialTextView discountTitle, @NonNull MaterialTextView discountValue, @NonNull ToolbarActionsBinding includedFooter, @NonNull ParkingMapBinding includedInfo, @NonNull OrderItemBinding includedPrice, @NonNull TextPairBinding2 includedStatus, @NonNull TransparentProgressView loaderIndicator, @NonNull FrameLayout orderDetailAlertContainer, @NonNull FrameLayout orderDetailDeliveryBlock, @NonNull TextWithDottedLineBetweenView orderDetailSyrovelBlockView, @NonNull TextWithDottedLineBetweenView orderDetailSyrovelRublesBlockView, @NonNull RecyclerView orderInfoView, @NonNull View orderNumberDivider, @NonNull LinearLayout orderNumberLayout, @NonNull OrderProgressBarView orderProgressView, @NonNull FrameLayout orderReviewFragmentContainer, @NonNull TextView promoOfferCaptionTv, @NonNull TextView refusedStatusView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout summaryContainer, @NonNull MaterialTextView summaryTitle, @NonNull FrameLayout topLifeLineButton, @NonNull TextWithDottedLineBetweenView totalDueLine, @NonNull YPayBadgeView yPayBadge, @NonNull FrameLayout yaPayBadgeContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bonusLine = bonusLine;
    this.bottomLifeLineButton = bottomLifeLineButton;
    this.buttonsView = buttonsView;
    this.couponLine = couponLine;
    this.deliveryTimeView = deliveryTimeView;
    this.detailsContainer = detailsContainer;
    this.discountTitle = discountTitle;
    this.discountValue = discountValue;
    this.includedFooter = includedFooter;
    this.includedInfo = includedInfo;
    this.includedPrice = includedPrice;
    this.includedStatus = includedStatus;
    this.loaderIndicator = loaderIndicator;
    this.orderDetailAlertContainer = orderDetailAlertContainer;
    this.orderDetailDeliveryBlock = orderDetailDeliveryBlock;
    this.orderDetailSyrovelBlockView = orderDetailSyrovelBlockView;
    this.orderDetailSyrovelRublesBlockView = orderDetailSyrovelRublesBlockView;
    this.orderInfoView = orderInfoView;
    this.orderNumberDivider = orderNumberDivider;
    this.orderNumberLayout = orderNumberLayout;
    this.orderProgressView = orderProgressView;
    this.orderReviewFragmentContainer = orderReviewFragmentContainer;
    this.promoOfferCaptionTv = promoOfferCaptionTv;
    this.refusedStatusView = refusedStatusView;
    this.scrollView = scrollView;
    this.summaryContainer = summaryContainer;
    this.summaryTitle = summaryTitle;
    this.topLifeLineButton = topLifeLineButton;
    this.totalDueLine = totalDueLine;
    this.yPayBadge = yPayBadge;
    this.yaPayBadgeContainer = yaPayBadgeContainer;
  }

  /**
   * Returns the ConstraintLayout given to bind, typed more narrowly than the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. Attaching happens afterwards by hand
   * and needs a non-null parent.
   */
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; the message after the block is built from whatever
    // value it had at the first failure.
    int id;
    missingId: {
      // Lookups run in the fixed order below. For example, if both couponLine and totalDueLine are
      // absent, the exception names couponLine, the earlier one.
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bonusLine;
      TextWithDottedLineBetweenView bonusLine = ViewBindings.findChildViewById(rootView, id);
      if (bonusLine == null) {
        break missingId;
      }

      id = R.id.bottomLifeLineButton;
      FrameLayout bottomLifeLineButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomLifeLineButton == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // the buttonsView id that is not an OrderDetailsButtonsView throws ClassCastException rather
      // than the missing-view error.
      id = R.id.buttonsView;
      OrderDetailsButtonsView buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.couponLine;
      TextWithDottedLineBetweenView couponLine = ViewBindings.findChildViewById(rootView, id);
      if (couponLine == null) {
        break missingId;
      }

      id = R.id.deliveryTimeView;
      DeliveryTimeView deliveryTimeView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeView == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.discountTitle;
      MaterialTextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.discountValue;
      MaterialTextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      // For an included layout, only its root is checked here before it is passed to
      // ToolbarActionsBinding.bind. Anything that call throws passes straight out of this method.
      id = R.id.includedFooter;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // The raw includedFooter view is not kept after this; only the nested binding reaches the
      // constructor.
      ToolbarActionsBinding binding_includedFooter = ToolbarActionsBinding.bind(includedFooter);

      // Same pattern as includedFooter: the view is checked for null, then wrapped with
      // ParkingMapBinding.bind, and the next two includes follow suit with their own binding
      // classes.
      id = R.id.includedInfo;
      View includedInfo = ViewBindings.findChildViewById(rootView, id);
      if (includedInfo == null) {
        break missingId;
      }
      ParkingMapBinding binding_includedInfo = ParkingMapBinding.bind(includedInfo);

      id = R.id.includedPrice;
      View includedPrice = ViewBindings.findChildViewById(rootView, id);
      if (includedPrice == null) {
        break missingId;
      }
      OrderItemBinding binding_includedPrice = OrderItemBinding.bind(includedPrice);

      id = R.id.includedStatus;
      View includedStatus = ViewBindings.findChildViewById(rootView, id);
      if (includedStatus == null) {
        break missingId;
      }
      TextPairBinding2 binding_includedStatus = TextPairBinding2.bind(includedStatus);

      id = R.id.loaderIndicator;
      TransparentProgressView loaderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loaderIndicator == null) {
        break missingId;
      }

      // The alert, delivery and review containers are looked up like plain views; bind does not
      // inspect what they contain.
      id = R.id.orderDetailAlertContainer;
      FrameLayout orderDetailAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailAlertContainer == null) {
        break missingId;
      }

      id = R.id.orderDetailDeliveryBlock;
      FrameLayout orderDetailDeliveryBlock = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailDeliveryBlock == null) {
        break missingId;
      }

      id = R.id.orderDetailSyrovelBlockView;
      TextWithDottedLineBetweenView orderDetailSyrovelBlockView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailSyrovelBlockView == null) {
        break missingId;
      }

      id = R.id.orderDetailSyrovelRublesBlockView;
      TextWithDottedLineBetweenView orderDetailSyrovelRublesBlockView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailSyrovelRublesBlockView == null) {
        break missingId;
      }

      id = R.id.orderInfoView;
      RecyclerView orderInfoView = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoView == null) {
        break missingId;
      }

      id = R.id.orderNumberDivider;
      View orderNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberDivider == null) {
        break missingId;
      }

      id = R.id.orderNumberLayout;
      LinearLayout orderNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLayout == null) {
        break missingId;
      }

      id = R.id.orderProgressView;
      OrderProgressBarView orderProgressView = ViewBindings.findChildViewById(rootView, id);
      if (orderProgressView == null) {
        break missingId;
      }

      id = R.id.orderReviewFragmentContainer;
      FrameLayout orderReviewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderReviewFragmentContainer == null) {
        break missingId;
      }

      id = R.id.promoOfferCaptionTv;
      TextView promoOfferCaptionTv = ViewBindings.findChildViewById(rootView, id);
      if (promoOfferCaptionTv == null) {
        break missingId;
      }

      id = R.id.refusedStatusView;
      TextView refusedStatusView = ViewBindings.findChildViewById(rootView, id);
      if (refusedStatusView == null) {
        break missingId;
      }

      // Because findChildViewById never returns the root itself, this scroll view must be a
      // descendant of the root, not the root.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.summaryContainer;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.summaryTitle;
      MaterialTextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.topLifeLineButton;
      FrameLayout topLifeLineButton = ViewBindings.findChildViewById(rootView, id);
      if (topLifeLineButton == null) {
        break missingId;
      }

      id = R.id.totalDueLine;
      TextWithDottedLineBetweenView totalDueLine = ViewBindings.findChildViewById(rootView, id);
      if (totalDueLine == null) {
        break missingId;
      }

      // Required like every other view here. This binding has no optional child, so a layout
      // lacking the badge makes bind throw.
      id = R.id.yPayBadge;
      YPayBadgeView yPayBadge = ViewBindings.findChildViewById(rootView, id);
      if (yPayBadge == null) {
        break missingId;
      }

      id = R.id.yaPayBadgeContainer;
      FrameLayout yaPayBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (yaPayBadgeContainer == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The root is cast, so a root that is
      // not a ConstraintLayout throws ClassCastException instead of the NullPointerException
      // below.
      return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, actionButton, bonusLine, bottomLifeLineButton, buttonsView, couponLine, deliveryTimeView, detailsContainer, discountTitle, discountValue, binding_includedFooter, binding_includedInfo, binding_includedPrice, binding_includedStatus, loaderIndicator, orderDetailAlertContainer, orderDetailDeliveryBlock, orderDetailSyrovelBlockView, orderDetailSyrovelRublesBlockView, orderInfoView, orderNumberDivider, orderNumberLayout, orderProgressView, orderReviewFragmentContainer, promoOfferCaptionTv, refusedStatusView, scrollView, summaryContainer, summaryTitle, topLifeLineButton, totalDueLine, yPayBadge, yaPayBadgeContainer);
    }
    // getResourceName turns the failing int id into its package:type/entry name, for example one
    // ending in id/yaPayBadgeContainer when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, and it is thrown only after the labeled
    // block is left by break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
