/*
 * Connects an OrderDetailsActivity to its layout. The constructor finds each required view under
 * the root, type-checks most of them and stores them in the activity's fields. It also wires three
 * debounced click handlers that forward to onCallToBtnClick, onCallToYEClick and
 * onOrderRouteButtonClick. Those three views are also kept in binder fields, because unbind nulls
 * every activity field first and then needs them to remove the listeners. Construction happens
 * once on the UI thread, and unbind may run only once afterwards; a second call throws
 * IllegalStateException.
 */
package ru.welnonix.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import ru.welnonix.ui.view.map.YandexMapContainerWithSwipeIntercept;
import ru.welnonix.ui.view.map.YandexParkingTrackingView;
import ru.welnonix.ui.view.order.ui.progress_bar.OrderProgressBarView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity. It is null after unbind, which is what makes a second unbind fail.
     */
    private OrderDetailsActivity target;

    /**
     * The three views that carry click listeners, held here so unbind can still reach them after
     * it has nulled the activity's fields.
     */
    private View restaurantPhoneView;

    private View yandexPhoneView;

    private View routeButtonView;

    /**
     * Each required-view lookup throws IllegalStateException if the id is missing under source,
     * with the quoted field and method text in its message. So a layout variant lacking any of
     * these ids fails during binding. Lookups that pass a class also fail if the view has a
     * different type.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        // Temporary for the three listener views, each of which must land in both an activity
        // field and a binder field.
        View view;
        target.mOrderNumberLine = Utils.findRequiredView(source, ru.welnonix.R.id.order_number_line, "field 'mOrderNumberLine'");
        target.mOrderInfoQueue = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_info_queue, "field 'mOrderInfoQueue'", TextView.class);
        target.mOrderInfoPincode = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_info_pincode, "field 'mOrderInfoPincode'", TextView.class);
        // Found untyped first so the same instance can get a listener and be remembered, then cast
        // to TextView for the activity field.
        view = Utils.findRequiredView(source, ru.welnonix.R.id.restaurant_phone, "field 'mRestaurantPhone' and method 'onCallToBtnClick'");
        target.mRestaurantPhone = Utils.castView(view, ru.welnonix.R.id.restaurant_phone, "field 'mRestaurantPhone'", TextView.class);
        restaurantPhoneView = view;
        // Debounced: a click arriving before the main thread runs the re-enable step posted by an
        // earlier debounced click is dropped, so a double tap does not invoke onCallToBtnClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCallToBtnClick();
            }
        });
        // The ye_phone_button frame and the phone text view are bound separately. Only the text
        // view found next gets a listener from this binder; the frame is only stored.
        target.yandexPhoneBtn = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.ye_phone_button, "field 'yandexPhoneBtn'", FrameLayout.class);
        view = Utils.findRequiredView(source, ru.welnonix.R.id.yandex_phone, "field 'yandexPhone' and method 'onCallToYEClick'");
        target.yandexPhone = Utils.castView(view, ru.welnonix.R.id.yandex_phone, "field 'yandexPhone'", TextView.class);
        yandexPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCallToYEClick();
            }
        });
        // The route view is kept untyped in the activity, so any View subclass in the layout is
        // accepted.
        view = Utils.findRequiredView(source, ru.welnonix.R.id.route_button, "field 'mRouteButton' and method 'onOrderRouteButtonClick'");
        target.mRouteButton = view;
        routeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderRouteButtonClick();
            }
        });
        target.mRouteDistanceView = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.route_distance, "field 'mRouteDistanceView'", TextView.class);
        // Several containers are bound as ViewGroup without a narrower type, so the layout may use
        // any ViewGroup subclass for them.
        target.mOrderItemsListView = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_items_list, "field 'mOrderItemsListView'", ViewGroup.class);
        target.mRedErrorContainer = Utils.findRequiredView(source, ru.welnonix.R.id.red_error_container, "field 'mRedErrorContainer'");
        target.mRedErrorView = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.red_error_message, "field 'mRedErrorView'", TextView.class);
        target.mWarningView = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.warning_view, "field 'mWarningView'", CardView.class);
        target.mWarningMessage = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.warning_message, "field 'mWarningMessage'", TextView.class);
        target.mOrderInfoView = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_info_recyclerview, "field 'mOrderInfoView'", RecyclerView.class);
        target.mDeferredOrderLayout = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.deferred_layout, "field 'mDeferredOrderLayout'", ViewGroup.class);
        // Views bound without a class argument, such as these buttons, are stored as plain View
        // and get no listener from this binder.
        target.mCookOrderNowBtn = Utils.findRequiredView(source, ru.welnonix.R.id.cook_order_now_btn, "field 'mCookOrderNowBtn'");
        target.mShowCheckBtn = Utils.findRequiredView(source, ru.welnonix.R.id.show_check, "field 'mShowCheckBtn'");
        target.mCancelOrder = Utils.findRequiredView(source, ru.welnonix.R.id.cancel_order, "field 'mCancelOrder'");
        target.mRepeatOrderBtn = Utils.findRequiredView(source, ru.welnonix.R.id.btn_repeat_order, "field 'mRepeatOrderBtn'");
        target.mRepeatOrderFullLengthBtn = Utils.findRequiredView(source, ru.welnonix.R.id.btn_full_length_repeat_order, "field 'mRepeatOrderFullLengthBtn'");
        target.mRateOrderBtn = Utils.findRequiredView(source, ru.welnonix.R.id.btn_rate_order, "field 'mRateOrderBtn'");
        target.orderProgressBar = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_progress_bar, "field 'orderProgressBar'", OrderProgressBarView.class);
        target.refusedView = Utils.findRequiredView(source, ru.welnonix.R.id.refused_view, "field 'refusedView'");
        target.orderDetailsRefusedWarning = Utils.findRequiredView(source, ru.welnonix.R.id.order_details_refused_warning, "field 'orderDetailsRefusedWarning'");
        target.orderDetailsRefusedWarningText = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_details_refused_warning_text, "field 'orderDetailsRefusedWarningText'", TextView.class);
        target.mOrderInfoPincodeLayout = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_info_pincode_layout, "field 'mOrderInfoPincodeLayout'", ViewGroup.class);
        target.mOrderComment = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_comment, "field 'mOrderComment'", TextView.class);
        target.mOrderPaymentSum = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_payment_sum, "field 'mOrderPaymentSum'", TextView.class);
        target.mOrderPaymentSyrovelBlock = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_payment_syrovel_block, "field 'mOrderPaymentSyrovelBlock'", ViewGroup.class);
        target.mOrderPaymentRublesBlock = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_payment_rubles_block, "field 'mOrderPaymentRublesBlock'", ViewGroup.class);
        target.mOrderPaymentBonusBlock = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_payment_bonus_block, "field 'mOrderPaymentBonusBlock'", ViewGroup.class);
        target.mOrderPaymentSyrovelRublesValue = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_payment_syrovel_rubles_value, "field 'mOrderPaymentSyrovelRublesValue'", TextView.class);
        target.mOrderPaymentSyrovelValue = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_payment_syrovel_value, "field 'mOrderPaymentSyrovelValue'", TextView.class);
        target.mOrderBonusesValue = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_payment_bonus_value, "field 'mOrderBonusesValue'", TextView.class);
        target.loaderIndicator = Utils.findRequiredView(source, ru.welnonix.R.id.loader_indicator, "field 'loaderIndicator'");
        target.mBonusesAmountLabel = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.bonuses_amount_label, "field 'mBonusesAmountLabel'", TextView.class);
        target.orderCallBKDelivery = Utils.findRequiredView(source, ru.welnonix.R.id.phone_btn_bk_delivery, "field 'orderCallBKDelivery'");
        target.yandexDeliveryMark = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.yandex_delivery_mark, "field 'yandexDeliveryMark'", TextView.class);
        target.orderDetailsScrollContainer = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.order_details_scroll_view, "field 'orderDetailsScrollContainer'", NestedScrollView.class);
        target.deliveryContainer = Utils.findRequiredView(source, ru.welnonix.R.id.delivery_container, "field 'deliveryContainer'");
        target.deliveryLabel = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.delivery_label, "field 'deliveryLabel'", TextView.class);
        target.deliveryValue = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.delivery_value, "field 'deliveryValue'", TextView.class);
        target.startCookingContainer = Utils.findRequiredView(source, ru.welnonix.R.id.start_cooking_container, "field 'startCookingContainer'");
        target.cookingPositionSwitch = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.cooking_position_switch, "field 'cookingPositionSwitch'", SwitchButton.class);
        target.cookingStartButton = Utils.findRequiredView(source, ru.welnonix.R.id.cooking_position_start_button, "field 'cookingStartButton'");
        // The two map views are checked against the app's own view classes, so replacing them in
        // the layout with a stock view fails at binding.
        target.mapContainer = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.yandex_map_container, "field 'mapContainer'", YandexMapContainerWithSwipeIntercept.class);
        target.mapView = Utils.findRequiredViewAsType(source, ru.welnonix.R.id.yandex_map_view, "field 'mapView'", YandexParkingTrackingView.class);
        target.statusBarBlock = Utils.findRequiredView(source, ru.welnonix.R.id.status_bar_block, "field 'statusBarBlock'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy and clearing the field before any other work makes a repeated call
        // throw at once instead of nulling fields twice.
        OrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field bound in the constructor is reset here, in the same order. Callbacks
        // reaching the activity afterwards must not assume these views are set.
        target.mOrderNumberLine = null;
        target.mOrderInfoQueue = null;
        target.mOrderInfoPincode = null;
        target.mRestaurantPhone = null;
        target.yandexPhoneBtn = null;
        target.yandexPhone = null;
        target.mRouteButton = null;
        target.mRouteDistanceView = null;
        target.mOrderItemsListView = null;
        target.mRedErrorContainer = null;
        target.mRedErrorView = null;
        target.mWarningView = null;
        target.mWarningMessage = null;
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
        target.orderDetailsRefusedWarning = null;
        target.orderDetailsRefusedWarningText = null;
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
        target.orderCallBKDelivery = null;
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

        // Listener removal uses the binder's copies because the activity fields were just nulled.
        // It also releases each anonymous listener's hold on the activity.
        restaurantPhoneView.setOnClickListener(null);
        restaurantPhoneView = null;
        yandexPhoneView.setOnClickListener(null);
        yandexPhoneView = null;
        routeButtonView.setOnClickListener(null);
        routeButtonView = null;
    }
}
