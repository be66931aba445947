/*
 * Binds the order details screen: the constructor finds each required view under a root view and
 * stores it into a field of OrderDetailsActivity. It also wires three of those views, the
 * restaurant phone, the delivery call and the route button, to activity methods through debounced
 * click listeners. It keeps its own references to those three views so unbind can detach their
 * listeners. unbind nulls the activity's view fields, removes the three listeners and drops the
 * kept references; it works once, and any later call throws. The constructor must run on the UI
 * thread with a layout that contains every listed id, since a missing id or a mismatched view type
 * makes the lookup fail.
 */
package ru.welnonix.feature.order.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

import ru.welnonix.feature.common.map.YandexMapContainerWithSwipeIntercept;
import ru.welnonix.feature.common.map.YandexParkingTrackingView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses its null state to reject a
     * repeated call.
     */
    private OrderDetailsActivity boundActivity;
    /**
     * These three fields exist only so unbind can remove the click listeners set in the
     * constructor, independent of the activity's own fields, which unbind clears earlier.
     */
    private View restaurantPhoneView;
    private View orderCallDeliveryView;
    private View routeButtonView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.boundActivity = target;
        target.orderDetailsAlertContainer = Utils.findRequiredViewAsType(source, 2131363171, "field 'orderDetailsAlertContainer'", FrameLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, 2131363183, "field 'backBtn'", ImageView.class);
        target.mOrderInfoQueue = Utils.findRequiredViewAsType(source, 2131363192, "field 'mOrderInfoQueue'", TextView.class);
        target.mOrderInfoPincode = Utils.findRequiredViewAsType(source, 2131363194, "field 'mOrderInfoPincode'", TextView.class);
        // Lookup and cast are split because one view serves both the field and the click handler.
        // The description names both so a missing id reports each use. castView then checks that
        // the view is a TextView.
        View view = Utils.findRequiredView(source, 2131363410, "field 'mRestaurantPhone' and method 'onCallToBtnClick'");
        target.mRestaurantPhone = Utils.castView(view, 2131363410, "field 'mRestaurantPhone'", TextView.class);
        this.restaurantPhoneView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap on the phone view calls onCallToBtnClick once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickSrc) {
                target.onCallToBtnClick();
            }
        });
        // The delivery call view follows the same split pattern. castView requires a FrameLayout
        // here, and the click goes to onCallToYEClick.
        View view2 = Utils.findRequiredView(source, 2131363132, "field 'orderCallDelivery' and method 'onCallToYEClick'");
        target.orderCallDelivery = Utils.castView(view2, 2131363132, "field 'orderCallDelivery'", FrameLayout.class);
        this.orderCallDeliveryView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickSrc) {
                target.onCallToYEClick();
            }
        });
        // The route button is stored as a plain View with no cast, so any view type under this id
        // is accepted before its listener is attached.
        View view3 = Utils.findRequiredView(source, 2131362934, "field 'mRouteButton' and method 'onOrderRouteButtonClick'");
        target.mRouteButton = view3;
        this.routeButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p_clickSrc) {
                target.onOrderRouteButtonClick();
            }
        });
        target.mRouteDistanceView = Utils.findRequiredViewAsType(source, 2131363427, "field 'mRouteDistanceView'", TextView.class);
        target.routeTitleTv = Utils.findRequiredViewAsType(source, 2131363428, "field 'routeTitleTv'", TextView.class);
        target.mOrderItemsListView = Utils.findRequiredViewAsType(source, 2131363190, "field 'mOrderItemsListView'", ViewGroup.class);
        target.mWarningView = Utils.findRequiredViewAsType(source, 2131363209, "field 'mWarningView'", CardView.class);
        target.mWarningMessage = Utils.findRequiredViewAsType(source, 2131363208, "field 'mWarningMessage'", TextView.class);
        target.deliveryTimeContainer = Utils.findRequiredView(source, 2131363175, "field 'deliveryTimeContainer'");
        target.deliveryTimeTextView = Utils.findRequiredViewAsType(source, 2131362484, "field 'deliveryTimeTextView'", TextView.class);
        target.callCourierButton = Utils.findRequiredViewAsType(source, 2131362167, "field 'callCourierButton'", Button.class);
        target.mOrderInfoView = Utils.findRequiredViewAsType(source, 2131363189, "field 'mOrderInfoView'", RecyclerView.class);
        target.mDeferredOrderLayout = Utils.findRequiredViewAsType(source, 2131363168, "field 'mDeferredOrderLayout'", ViewGroup.class);
        target.mCookOrderNowBtn = Utils.findRequiredView(source, 2131363169, "field 'mCookOrderNowBtn'");
        target.mShowCheckBtn = Utils.findRequiredView(source, 2131363205, "field 'mShowCheckBtn'");
        target.mCancelOrder = Utils.findRequiredView(source, 2131363167, "field 'mCancelOrder'");
        target.mRepeatOrderBtn = Utils.findRequiredView(source, 2131363199, "field 'mRepeatOrderBtn'");
        target.mRepeatOrderFullLengthBtn = Utils.findRequiredView(source, 2131363202, "field 'mRepeatOrderFullLengthBtn'");
        target.mRateOrderBtn = Utils.findRequiredView(source, 2131363195, "field 'mRateOrderBtn'");
        // OrderProgressBarView is resolved from this package without an import. The lookup fails
        // unless the layout's view under this id is that class or a subclass.
        target.orderProgressBar = Utils.findRequiredViewAsType(source, 2131363147, "field 'orderProgressBar'", OrderProgressBarView.class);
        target.refusedView = Utils.findRequiredViewAsType(source, 2131363389, "field 'refusedView'", TextView.class);
        target.orderDetailsRefusedWarningText = Utils.findRequiredViewAsType(source, 2131363144, "field 'orderDetailsRefusedWarningText'", TextView.class);
        target.orderRefusedWarningContainer = Utils.findRequiredView(source, 2131363198, "field 'orderRefusedWarningContainer'");
        target.mOrderInfoPincodeLayout = Utils.findRequiredViewAsType(source, 2131363193, "field 'mOrderInfoPincodeLayout'", ViewGroup.class);
        target.mOrderComment = Utils.findRequiredViewAsType(source, 2131363164, "field 'mOrderComment'", TextView.class);
        target.mOrderPaymentSum = Utils.findRequiredViewAsType(source, 2131363182, "field 'mOrderPaymentSum'", TextView.class);
        target.mOrderPaymentSyrovelBlock = Utils.findRequiredViewAsType(source, 2131363178, "field 'mOrderPaymentSyrovelBlock'", ViewGroup.class);
        target.mOrderPaymentRublesBlock = Utils.findRequiredViewAsType(source, 2131363177, "field 'mOrderPaymentRublesBlock'", ViewGroup.class);
        target.mOrderPaymentBonusBlock = Utils.findRequiredViewAsType(source, 2131363172, "field 'mOrderPaymentBonusBlock'", ViewGroup.class);
        target.mOrderPaymentSyrovelRublesValue = Utils.findRequiredViewAsType(source, 2131363180, "field 'mOrderPaymentSyrovelRublesValue'", TextView.class);
        target.mOrderPaymentSyrovelValue = Utils.findRequiredViewAsType(source, 2131363181, "field 'mOrderPaymentSyrovelValue'", TextView.class);
        target.mOrderBonusesValue = Utils.findRequiredViewAsType(source, 2131363179, "field 'mOrderBonusesValue'", TextView.class);
        // loaderIndicator and the other untyped lookups get no type check, unlike the AsType calls
        // around them.
        target.loaderIndicator = Utils.findRequiredView(source, 2131362922, "field 'loaderIndicator'");
        target.mBonusesAmountLabel = Utils.findRequiredViewAsType(source, 2131362141, "field 'mBonusesAmountLabel'", TextView.class);
        target.orderCallRestaurant = Utils.findRequiredView(source, 2131363133, "field 'orderCallRestaurant'");
        target.yandexDeliveryMark = Utils.findRequiredView(source, 2131363875, "field 'yandexDeliveryMark'");
        target.orderDetailsScrollContainer = Utils.findRequiredViewAsType(source, 2131363145, "field 'orderDetailsScrollContainer'", NestedScrollView.class);
        target.deliveryContainer = Utils.findRequiredView(source, 2131363173, "field 'deliveryContainer'");
        target.deliveryLabel = Utils.findRequiredViewAsType(source, 2131363174, "field 'deliveryLabel'", TextView.class);
        target.deliveryValue = Utils.findRequiredViewAsType(source, 2131363176, "field 'deliveryValue'", TextView.class);
        target.startCookingContainer = Utils.findRequiredView(source, 2131363138, "field 'startCookingContainer'");
        target.cookingPositionSwitch = Utils.findRequiredViewAsType(source, 2131363139, "field 'cookingPositionSwitch'", SwitchButton.class);
        target.cookingStartButton = Utils.findRequiredView(source, 2131363137, "field 'cookingStartButton'");
        // The map container and map view must be the project's own map classes from common.map. A
        // plain map widget in the layout under these ids would fail the type check.
        target.mapContainer = Utils.findRequiredViewAsType(source, 2131363143, "field 'mapContainer'", YandexMapContainerWithSwipeIntercept.class);
        target.mapView = Utils.findRequiredViewAsType(source, 2131362964, "field 'mapView'", YandexParkingTrackingView.class);
        target.statusBarBlock = Utils.findRequiredView(source, 2131363638, "field 'statusBarBlock'");
        target.orderServiceFeeValue = Utils.findRequiredViewAsType(source, 2131363148, "field 'orderServiceFeeValue'", TextView.class);
        target.serviceFeeView = Utils.findRequiredViewAsType(source, 2131363533, "field 'serviceFeeView'", LinearLayout.class);
        // This is the last lookup; any failure above leaves the earlier fields assigned and the
        // listeners already attached, with no binding object returned to undo them.
        target.serviceFeeInfo = Utils.findRequiredViewAsType(source, 2131363530, "field 'serviceFeeInfo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling boundActivity before anything else makes a repeated call fall through to the
        // exception below.
        OrderDetailsActivity target = this.boundActivity;
        if (target != null) {
            this.boundActivity = null;
            // The activity's view references are dropped first; the listeners on the three kept
            // views are removed afterwards.
            target.orderDetailsAlertContainer = null;
            target.backBtn = null;
            target.mOrderInfoQueue = null;
            target.mOrderInfoPincode = null;
            target.mRestaurantPhone = null;
            target.orderCallDelivery = null;
            target.mRouteButton = null;
            target.mRouteDistanceView = null;
            target.routeTitleTv = null;
            target.mOrderItemsListView = null;
            target.mWarningView = null;
            target.mWarningMessage = null;
            target.deliveryTimeContainer = null;
            target.deliveryTimeTextView = null;
            target.callCourierButton = null;
            target.mOrderInfoView = null;
            target.mDeferredOrderLayout = null;
            target.mCookOrderNowBtn = null;
            target.mShowCheckBtn = null;
            target.mCancelOrder = null;
            target.mRepeatOrderBtn = null;
            target.mRepeatOrderFullLengthBtn = null;
            target.mRateOrderBtn = null;
            target.orderProgressBar = null;
            target.refusedView = null;
            target.orderDetailsRefusedWarningText = null;
            target.orderRefusedWarningContainer = null;
            target.mOrderInfoPincodeLayout = null;
            target.mOrderComment = null;
            target.mOrderPaymentSum = null;
            target.mOrderPaymentSyrovelBlock = null;
            target.mOrderPaymentRublesBlock = null;
            target.mOrderPaymentBonusBlock = null;
            target.mOrderPaymentSyrovelRublesValue = null;
            target.mOrderPaymentSyrovelValue = null;
            target.mOrderBonusesValue = null;
            target.loaderIndicator = null;
            target.mBonusesAmountLabel = null;
            target.orderCallRestaurant = null;
            target.yandexDeliveryMark = null;
            target.orderDetailsScrollContainer = null;
            target.deliveryContainer = null;
            target.deliveryLabel = null;
            target.deliveryValue = null;
            target.startCookingContainer = null;
            target.cookingPositionSwitch = null;
            target.cookingStartButton = null;
            target.mapContainer = null;
            target.mapView = null;
            target.statusBarBlock = null;
            target.orderServiceFeeValue = null;
            target.serviceFeeView = null;
            target.serviceFeeInfo = null;
            // Each listener holds the activity through its captured target. Clearing it stops a
            // later click on a still-attached view from calling into the unbound activity. The
            // kept references are non-null here because the constructor sets all three before it
            // returns.
            this.restaurantPhoneView.setOnClickListener(null);
            this.restaurantPhoneView = null;
            this.orderCallDeliveryView.setOnClickListener(null);
            this.orderCallDeliveryView = null;
            this.routeButtonView.setOnClickListener(null);
            this.routeButtonView = null;
            return;
        }
        // Thrown on any call after the first, since boundActivity only becomes null inside a
        // successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
