/*
 * Shows one order's details as the passive view of OrderDetailsActivityPresenter. The presenter
 * pushes data through the IOrderDetailActivityView methods, and click handlers hand user actions
 * straight back to mPresenter. The order status is turned into an OrderDetailUIState, which
 * decides the progress bar step, the refused warning, the deferred-order block, the rate and
 * repeat buttons and the accent colors. A switch drives location tracking through a permission
 * dialog, onRequestPermissionsResult and the presenter's geofence calls, while the restaurant area
 * and the first user location are drawn on a Yandex map. A rate broadcast receiver lives from
 * onResume to onPause, and the map lives from onStart to onStop.
 */
package ru.welnonix.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.kyleduo.switchbutton.SwitchButton;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.presenter.InjectPresenter;

import org.jetbrains.annotations.NotNull;

import ru.welnonix.R;
import ru.welnonix.common.ui.error.ErrorViewer;
import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.extension.ActivityExtensionsKt;
import ru.welnonix.extension.ApiModule;
import ru.welnonix.model.api.api_impl.GeneralDish;
import ru.welnonix.model.api.api_impl.OrderDiscount;
import ru.welnonix.model.api.api_interface.BonusType;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.api.api_interface.OrderStatusType;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.presenter.OrderDetailsActivityPresenter;
import ru.welnonix.mvp.view.IOrderDetailActivityView;
import ru.welnonix.refactor.tmp.order.CheckPriceResult;
import ru.welnonix.ui.activity.base.BaseActivity;
import ru.welnonix.ui.adapter.OrderDetailsInfoAdapter;
import ru.welnonix.ui.fragment.dialog.CreditConfirmationDialogFragment;
import ru.welnonix.ui.fragment.popup.LocationPermissionDialogFragment;
import ru.welnonix.ui.fragment.popup.MessageBoxFragment;
import ru.welnonix.ui.fragment.popup.OrderChangedDialogFragment;
import ru.welnonix.ui.fragment.popup.PickOrderTypeDialogFragment;
import ru.welnonix.ui.holder.order_details.OrderItemViewHolder;
import ru.welnonix.ui.view.map.YandexMapContainerWithSwipeIntercept;
import ru.welnonix.ui.view.map.YandexParkingTrackingView;
import ru.welnonix.ui.view.order.ui.progress_bar.OrderProgressBarView;
import ru.welnonix.util.AnalyticsUtil;
import ru.welnonix.util.DistanceUtils;
import ru.welnonix.util.Logger2;
import ru.welnonix.util.ModelUtil;
import ru.welnonix.util.PermissionResultCallback;
import ru.welnonix.util.PermissionUtils;
import ru.welnonix.util.TextUtil;
import ru.welnonix.util.ViewUtil;
import ru.welnonix.util.lifecycle_observers.InfoPopupQueueManager;

public class OrderDetailsActivity extends BaseActivity implements IOrderDetailActivityView{

    /**
     * Log tag, also used as the queue key for alert popups in showAlert.
     */
    public static final String TAG = OrderDetailsActivity.class.getSimpleName();


    /**
     * Last state applied by setUIState. It starts null, so the first call always applies, and
     * repeated calls with the same state are ignored.
     */
    private OrderDetailUIState uiState;

    private LayoutInflater layoutInflater;
    /**
     * Registered in onResume and unregistered in onPause, so every resume creates a new receiver
     * instance.
     */
    private BroadcastReceiver rateReceiver;

    /**
     * Cached restaurant point and parking zone polygon, kept so the map tracking can be redrawn
     * once the user location or the location permission arrives.
     */
    private Pair<LatLng, List<LatLng>> restaurantArea;
    /**
     * Only the first non-null location reported to onNewUserLocation is kept; later ones are
     * ignored.
     */
    private LatLng userLocation;
    /**
     * Built in setupMap and reused as the view of the user's placemark on the map.
     */
    private ViewProvider userLocationViewProvider;

    /**
     * Toolbar basket views found in onCreateOptionsMenu. They stay null until the menu is
     * inflated, which is why the basket helpers check for null.
     */
    private TextView basketCounterView;
    private ImageView basketIconView;
    private View basketContainer;
    /**
     * Set by the first showStartCookingViews call only. Geofence start and stop use it, and its
     * null check keeps the start-cooking setup from running twice.
     */
    private Long orderId;

    /**
     * Moxy writes this field directly from its binder, so it must stay non-private.
     */
    @InjectPresenter
    OrderDetailsActivityPresenter mPresenter;

    /**
     * Red error banner filled by showError and hidden again on the next touch in
     * dispatchTouchEvent.
     */
    @BindView(R.id.order_detail_red_error_view)
    TextView mRedErrorView;
    @BindView(R.id.red_error_container)
    View mRedErrorContainer;
    @BindView(R.id.order_number_line)
    View mOrderNumberLine;
    @BindView(R.id.order_status_area)
    View refusedView;
    @BindView(R.id.order_notice_text)
    TextView mOrderComment;


    @BindView(R.id.order_info_pincode_layout)
    ViewGroup mOrderInfoPincodeLayout;
    @BindView(R.id.order_info_order_queue)
    TextView mOrderInfoQueue;
    @BindView(R.id.order_info_pincode)
    TextView mOrderInfoPincode;

    @BindView(R.id.order_items_list)
    ViewGroup mOrderItemsListView;


    @BindView(R.id.order_delivery_container)
    View deliveryContainer;
    @BindView(R.id.order_delivery_info_label)
    TextView deliveryLabel;
    @BindView(R.id.order_delivery_info_value)
    TextView deliveryValue;

    @BindView(R.id.order_payment_rubles)
    ViewGroup mOrderPaymentRublesBlock;

    @BindView(R.id.order_payment_bonus)
    ViewGroup mOrderPaymentBonusBlock;
    /**
     * Shown by showLoader and hidden on every applied state change and on every resume.
     */
    @BindView(R.id.loader_indicator)
    View loaderIndicator;
    @BindView(R.id.order_bonuses_value)
    TextView mOrderBonusesValue;

    @BindView(R.id.order_payment_syrovel)
    ViewGroup mOrderPaymentSyrovelBlock;
    @BindView(R.id.order_payment_syrovel_value)
    TextView mOrderPaymentSyrovelValue;
    @BindView(R.id.order_payment_syrovel_rubles_value)
    TextView mOrderPaymentSyrovelRublesValue;
    @BindView(R.id.order_payment_sum)
    TextView mOrderPaymentSum;
    @BindView(R.id.order_payment_bonus_title)
    TextView mBonusesAmountLabel;

    @BindView(R.id.repeat_order_button)
    View mRepeatOrderBtn;
    @BindView(R.id.repeat_order_full_length_button)
    View mRepeatOrderFullLengthBtn;
    @BindView(R.id.show_check_button)
    View mShowCheckBtn;
    @BindView(R.id.rate_order_button)
    View mRateOrderBtn;


    @BindView(R.id.warning_message)
    TextView mWarningMessage;
    /**
     * Card for the not-accepted message; it also posts the delayed delivery time update.
     */
    @BindView(R.id.warning_container)
    CardView mWarningView;

    @BindView(R.id.route_to_restaurant_button)
    View mRouteButton;
    @BindView(R.id.order_restaurant_phone_btn)
    TextView mRestaurantPhone;

    @BindView(R.id.order_details_start_cooking_launch_button)
    View cookingStartButton;
    @BindView(R.id.order_details_start_cooking_view_container)
    View startCookingContainer;
    /**
     * Its checked state is the user's tracking choice, and several failure paths in the location
     * flow reset it to unchecked.
     */
    @BindView(R.id.order_details_start_cooking_position_switch)
    SwitchButton cookingPositionSwitch;

    @BindView(R.id.distance_view)
    TextView mRouteDistanceView;
    @BindView(R.id.order_call_bk_delivery)
    View orderCallBKDelivery;
    @BindView(R.id.order_call_yandex_delivery)
    FrameLayout yandexPhoneBtn;
    @BindView(R.id.yandex_phone_call)
    TextView yandexPhone;
    @BindView(R.id.yandex_delivery_info)
    TextView yandexDeliveryMark;

    @BindView(R.id.order_progress_bar)
    OrderProgressBarView orderProgressBar;
    @BindView(R.id.nested_container)
    NestedScrollView orderDetailsScrollContainer;
    @BindView(R.id.order_details_refused_view)
    View orderDetailsRefusedWarning;
    @BindView(R.id.order_details_refused_message)
    TextView orderDetailsRefusedWarningText;

    @BindView(R.id.map_view)
    YandexParkingTrackingView mapView;
    @BindView(R.id.map_container)
    YandexMapContainerWithSwipeIntercept mapContainer;


    @BindView(R.id.order_info)
    RecyclerView mOrderInfoView;

    @BindView(R.id.status_bar_block)
    View statusBarBlock;
    @BindView(R.id.pay_order_container)
    ViewGroup mDeferredOrderLayout;
    @BindView(R.id.pay_order_button)
    View mCookOrderNowBtn;
    @BindView(R.id.cancel_order_button)
    View mCancelOrder;



    /**
     * Feeds the two-column info grid set up in setupOrderInfoList; updateDeliveryTime and
     * setOrderInfoData write into it.
     */
    private OrderDetailsInfoAdapter orderInfoAdapter = new OrderDetailsInfoAdapter();

    /**
     * The restaurant phone button and the Yandex call button both lead to the same presenter call.
     */
    @OnClick(R.id.order_restaurant_phone_btn)
    public void onCallToBtnClick() {
        mPresenter.onCallPhoneClick();
    }

    @OnClick(R.id.yandex_phone_call)
    public void onCallToYEClick() {
        mPresenter.onCallPhoneClick();
    }

    @OnClick(R.id.route_to_restaurant_button)
    public void onOrderRouteButtonClick() {
        mPresenter.showOrderRestaurantOnMap();
    }

    //Repeatbuttons
    private void onRepeatOrderClick(View v) {
        mPresenter.onRepeatMyOrderClick();
    }

    private void onRepeatOrderFullLengthClick(View v) {
        mPresenter.onRepeatMyOrderClick();
    }

    private void onRateOrderClick() {
        mPresenter.onRateMyOrderClick();
    }

    private void onShowCheckClick() {
        mPresenter.showHistoryOrderCheck();
    }



    /**
     * The presenter is asked first whether an order type must be chosen; if so, the type picker
     * opens instead of the basket.
     */
    private void onBasketClick() {
        if (mPresenter.shouldShowOrderTypeDialog()){
            showOrderTypeDialog();
        } else {
            mPresenter.onOpenBasketClick();
        }
    }

    private void updateDeliveryTime(final String time){
       orderInfoAdapter.updateDeliveryTime(time);
    }

    private void onCookOrderNowClick(View v) {
        mPresenter.cookOrderNow();
    }



    /**
     * Checking starts the permission and location flow in enableLocationTracking, and unchecking
     * stops the geofence for orderId. In both cases the presenter records the new state
     * afterwards.
     */
    private void onCookingPositionChanged(final CompoundButton v, final boolean checked) {
        if (checked) {
            enableLocationTracking();
        } else {
            stopGeofenceTracking();
        }
        mPresenter.updateLocationTrackingState(checked);
    }

    /**
     * The result value itself is not inspected. Only closeOnOk decides whether the screen closes,
     * and it closes with the not-go-home result.
     */
    private void onAlertResult(final boolean closeOnOk, MessageBoxFragment.DialogResult result) {
        if (closeOnOk) {
            close(false);
        }
    }

    /**
     * Counter and sum share one text view, so whichever of showBasketCounter or showBasketSum ran
     * last wins.
     */
    private void showBasketCounterText(long counter){
        if (basketCounterView != null) {
            basketCounterView.setText(ModelUtil.formatText(String.valueOf(counter)));
        }
    }

    private void showBasketSumText(long sum){
        if (basketCounterView != null) {
            basketCounterView.setText(ModelUtil.formatText(ModelUtil.formatPrice(sum)));
        }
    }

    /**
     * YES from the order-changed dialog asks to change the items, and NO continues with the order;
     * any other result does nothing.
     */
    private void onHistoryDialogResult(MessageBoxFragment.DialogResult result){
        if(result == MessageBoxFragment.DialogResult.YES) {
            mPresenter.changeHistoryOrderItemsClick();
        } else if(result == MessageBoxFragment.DialogResult.NO) {
            mPresenter.continueHistoryOrderClick();
        }
    }

    /**
     * The counter shows only when the user is in delivery and the basket is accessible. Out of
     * delivery, the whole basket is dimmed to half opacity. The icon comes from the order type.
     * basketIconView and basketContainer are assigned together in onCreateOptionsMenu, so the null
     * check on one covers both.
     */
    private void updateBasketView3(boolean inBKDelivery, boolean basketAccessible, DeliveryOrderType type) {
        if (basketCounterView != null) {
            basketCounterView.setVisibility(
                    inBKDelivery && basketAccessible ? View.VISIBLE : View.GONE
            );
        }

        if (basketIconView != null) {
            basketContainer.setAlpha(inBKDelivery ? 1.0f : 0.5f);
            basketIconView.setImageResource(type.getBasketIcon());
        }
    }

    /**
     * Each incoming rate broadcast opens OrderCheckActivity with all of the broadcast's extras
     * copied over. RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
     */
    private void registerRateReceiver() {
        rateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Intent screenIntent = new Intent(OrderDetailsActivity.this, OrderCheckActivity.class);
                screenIntent.putExtras(intent);
                startActivity(screenIntent);
            }

        };

        IntentFilter intFilt = new IntentFilter("ru.welnonix.APPLICATION_BROADCAST_SHOW_RATE");
        ContextCompat.registerReceiver(this, rateReceiver, intFilt, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Maps each UI state to an accent color: yellow for deferred, grey for processing, orange for
     * cooking, blue for ready or on the way, green for handed over and red for refused. Pickup and
     * delivery variants share a color.
     */
    private int getStateColor(OrderDetailUIState state) {
        switch (state){
            case DEFERRED:
                return getResources().getColor(R.color.yellow_color);
            case PROCESSING:
            case DELIVERY_PROCESSING:
                return getResources().getColor(R.color.grey_color);
            case COOKING:
            case DELIVERY_COOKING:
                return getResources().getColor(R.color.orange_color);
            case COMPLETE:
            case DELIVERING:
                return getResources().getColor(R.color.blue_color);
            case ISSUED:
            case DELIVERED:
                return getResources().getColor(R.color.green_color);
            case REFUSED:
            case DELIVERY_REFUSED:
            case DELIVERY_NOT_ACCEPTED:
                return getResources().getColor(R.color.red_color);
            default:
                return getResources().getColor(R.color.grey_color);
        }
    }

    /**
     * One color paints the order number line, the queue number and the pin code.
     */
    private void applyStateColors(OrderDetailUIState uiState){
        int bgColor =  getStateColor(uiState);
        mOrderNumberLine.setBackgroundColor(bgColor);
        mOrderInfoQueue.setTextColor(bgColor);
        mOrderInfoPincode.setTextColor(bgColor);
    }

    /**
     * A call whose state equals the stored one is ignored, even if isInDelivery differs. Otherwise
     * the loader is hidden, the layout for the state is applied, the state is stored and then the
     * colors are updated.
     */
    public void setUIState(OrderDetailUIState uiState, boolean isInDelivery) {
        if (uiState.equals(this.uiState)) {
            return;
        }
        Logger2.i(TAG, "Set UIState: " + uiState.name());
        this.hideLoader();

        applyUIState(uiState, isInDelivery);
        this.uiState = uiState;

        applyStateColors(uiState);

    }

    /**
     * Resets the title description and hides the deferred block before switching; only
     * showDeferredState shows that block again. Each refused variant goes to showRefusedState, and
     * the delivery flag picks the message.
     */
    private void applyUIState(OrderDetailUIState uiState, boolean isInDelivery){
        setTitleDescription(getString(isInDelivery ? R.string.delivery_to_house_title : R.string.free_cooking_desc));
        mDeferredOrderLayout.setVisibility(View.GONE);
        switch (uiState){
            case DEFERRED:
                showDeferredState();
                break;
            case COOKING:
            case DELIVERY_COOKING:
                showCookingState(isInDelivery);
                break;
            case PROCESSING:
            case DELIVERY_PROCESSING:
                showProcessingState(isInDelivery);
                break;
            case COMPLETE:
            case DELIVERING:
                showCompleteState(isInDelivery);
                break;
            case ISSUED:
            case DELIVERED:
                showDeliveredState(isInDelivery);
                break;
            case REFUSED:
            case DELIVERY_REFUSED:
            case DELIVERY_NOT_ACCEPTED:
                showRefusedState(isInDelivery);
                break;
        }
    }

    private void showCookingState(boolean isDelivery){
        mDeferredOrderLayout.setVisibility(View.GONE);
        refusedView.setVisibility(View.GONE);
        orderProgressBar.setVisibility(View.VISIBLE);
        orderProgressBar.setDeliveryModeEnable(isDelivery);
        orderProgressBar.showCookingStep();
        updateRateRepeatButtons(false);
    }

    private void showProcessingState(boolean isDelivery){
        mDeferredOrderLayout.setVisibility(View.GONE);
        refusedView.setVisibility(View.GONE);
        orderProgressBar.setVisibility(View.VISIBLE);
        orderProgressBar.setDeliveryModeEnable(isDelivery);
        orderProgressBar.showProcessingStep();
        updateRateRepeatButtons(false);
    }

    private void showCompleteState(boolean isDelivery){
        mDeferredOrderLayout.setVisibility(View.GONE);
        refusedView.setVisibility(View.GONE);
        orderProgressBar.setVisibility(View.VISIBLE);
        orderProgressBar.setDeliveryModeEnable(isDelivery);
        orderProgressBar.showCompleteStep();
        updateRateRepeatButtons(false);
    }

    /**
     * Only the handed-over states pass true to updateRateRepeatButtons, which is what brings up
     * the rate button and the full-length repeat button.
     */
    private void showDeliveredState(boolean isDelivery){
        mDeferredOrderLayout.setVisibility(View.GONE);
        refusedView.setVisibility(View.GONE);
        orderProgressBar.setVisibility(View.VISIBLE);
        orderProgressBar.setDeliveryModeEnable(isDelivery);
        orderProgressBar.showFinishedStep();
        updateRateRepeatButtons(true);
    }

    /**
     * Refused hides the progress bar and shows both the status area and the warning, whose text
     * depends on whether the order is a delivery.
     */
    private void showRefusedState(boolean isDelivery){
        mDeferredOrderLayout.setVisibility(View.GONE);
        orderProgressBar.setVisibility(View.GONE);
        refusedView.setVisibility(View.VISIBLE);
        orderDetailsRefusedWarning.setVisibility(View.VISIBLE);
        if(isDelivery){
            orderDetailsRefusedWarningText.setText(getString(R.string.order_details_delivery_refused_text));
        } else {
            orderDetailsRefusedWarningText.setText(getString(R.string.order_details_order_refused_text));
        }

        updateRateRepeatButtons(false);
    }

    /**
     * Deferred shows the pay-now and cancel block, binds its buttons and re-enables cancel each
     * time, then notifies the presenter through setDeferredStatusUI.
     */
    private void showDeferredState(){
        mDeferredOrderLayout.setVisibility(View.VISIBLE);
        refusedView.setVisibility(View.GONE);
        orderProgressBar.setVisibility(View.VISIBLE);
        orderProgressBar.showDeferredStep();
        mCookOrderNowBtn.setOnClickListener(this::onCookOrderNowButtonClick);
        mCancelOrder.setOnClickListener(this::onCancelOrderClick);
        mCancelOrder.setEnabled(true);
        updateRateRepeatButtons(false);
        mPresenter.setDeferredStatusUI();
    }


    /**
     * With true, the rate button and the full-length repeat button show, and rate is enabled only
     * if the presenter says the order can be rated (otherwise it is dimmed to 0.4). With false,
     * only the short repeat button shows.
     */
    private void updateRateRepeatButtons(boolean alow){
        if (alow) {
            if(mPresenter.canRateOrder()) {
                mRateOrderBtn.setAlpha(1.0f);
                mRateOrderBtn.setEnabled(true);
            } else {
                mRateOrderBtn.setAlpha(0.4f);
                mRateOrderBtn.setEnabled(false);
            }

            mRepeatOrderBtn.setVisibility(View.GONE);
            mRateOrderBtn.setVisibility(View.VISIBLE);
            mRepeatOrderFullLengthBtn.setVisibility(View.VISIBLE);
        } else {
            mRepeatOrderBtn.setVisibility(View.VISIBLE);
            mRateOrderBtn.setVisibility(View.GONE);
            mRepeatOrderFullLengthBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Asks the presenter for the user location, which arrives later in onNewUserLocation, and
     * redraws the tracking with any cached restaurant area right away.
     */
    @SuppressLint("MissingPermission")
    private void loadRestaurantArea(){
        mPresenter.loadUserLocation();

        if (restaurantArea != null) {
            onRestaurantAreaReady(restaurantArea.getFirst(), restaurantArea.getSecond());
        }
    }

    /**
     * Only the first non-null location is used: it is stored, the tracking info is redrawn if the
     * restaurant area is known, and one placemark is added. Later calls change nothing because
     * userLocation is already set.
     */
    @Override
    public void onNewUserLocation(LatLng userLatLng) {
        if (userLatLng != null && userLocation == null) {
            userLocation = userLatLng;
            if (restaurantArea != null) {
                onRestaurantAreaReady(restaurantArea.getFirst(), restaurantArea.getSecond());
            }
            mapView.getMap().getMapObjects().addPlacemark(
                    new Point(userLatLng.latitude, userLatLng.longitude),
                    userLocationViewProvider
            );
        }
    }


    /**
     * Caches the area so later location updates can redraw it, then passes the area and the
     * current user location, which may still be null, to the map.
     */
    private void onRestaurantAreaReady(LatLng mainPoint, List<LatLng> parkingZone) {
        restaurantArea = new Pair<>(mainPoint, parkingZone);
        mapView.updateTrackingInfo(new Pair<>(mainPoint, parkingZone), userLocation);
    }

    //Enabling GPS tracking
    private void enableLocationTracking() {
        // Without permission, on Android 6 and above a rationale dialog appears, at most one at a
        // time thanks to the tag lookup. Accepting requests permissions with code 1024, handled in
        // onRequestPermissionsResult, and cancelling unchecks the switch. Below Android 6 nothing
        // happens here. With permission, the area is loaded and the geofence starts if location is
        // enabled. Otherwise the switch is unchecked and the presenter asks the user to turn
        // location on.
        if (!DistanceUtils.hasLocationPermission(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                LocationPermissionDialogFragment.Companion locationDialog = LocationPermissionDialogFragment.Companion;
                if (getSupportFragmentManager().findFragmentByTag(locationDialog.getDialogTag()) == null) {
                    locationDialog
                            .newInstance(
                                    new LocationPermissionDialogFragment.Listener() {
                                        @Override
                                        public void onAccepted() {
                                            // background location permission exists only above API 28
                                            if (Build.VERSION.SDK_INT > 28){
                                                requestPermissions(new String[]{
                                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                                }, 1024);
                                            } else {
                                                requestPermissions(new String[]{
                                                        Manifest.permission.ACCESS_FINE_LOCATION}, 1024);
                                            }
                                        }

                                        @Override
                                        public void onCanceled() {
                                            cookingPositionSwitch.setChecked(false);
                                        }
                                    }
                            ).show(getSupportFragmentManager(), locationDialog.getDialogTag());
                }
            }
        } else {
            loadRestaurantArea();
            if (mPresenter.isLocationEnabled()) {
                startGeofenceTracking();
            } else {
                cookingPositionSwitch.setChecked(false);
                mPresenter.askToActivateLocation();
            }
        }
    }

    /**
     * Re-checks the switch so it reflects tracking even when reached from the permission result,
     * then starts the geofence for orderId.
     */
    private void startGeofenceTracking(){
        cookingPositionSwitch.setChecked(true);
        mPresenter.startGeofence(orderId);
    }

    private void stopGeofenceTracking(){
        mPresenter.stopGeofence(orderId);
    }


    private void onCookOrderNowButtonClick(View view) {
        mPresenter.cookOrderNow();
    }

    private void onCancelOrderClick(View view) {
        mPresenter.cancelOrder();
    }

    /**
     * Stops the enclosing NestedScrollView from intercepting the current touch sequence, so the
     * map keeps the gesture.
     */
    private void disallowScrollInterception(){
        orderDetailsScrollContainer.requestDisallowInterceptTouchEvent(true);
    }

    private void setupMapListener(){
        mapContainer.setListener(this::disallowScrollInterception);
    }

    /**
     * The window is laid out under a transparent status bar (see onCreate), so this spacer view
     * gets the status bar height to keep the content below it.
     */
    private void initStatusBarHeight(){
        int statusBarHeight = ActivityExtensionsKt.getStatusBarHeight(this);

        statusBarBlock.getLayoutParams().height = statusBarHeight;
        statusBarBlock.requestLayout();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OrderDetailsActivity.class);
    }

    /**
     * onCreate reads history_mode to choose the presenter mode.
     */
    public static Intent createHistoryIntent(Context context) {
        final Intent result = new Intent(context, OrderDetailsActivity.class);
        result.putExtra("history_mode", true);
        return result;
    }

    //IViewInterface impls

    @Override
    public void close(boolean isAllowGoHome) {
        // The result code comes from the caller's EXTRA_RESULT_RETURN_TO extra when present,
        // otherwise 4 when going home is allowed and 2 when not. Example: a back press without the
        // extra gives 4, and an alert closing with closeOnOk gives 2.
        if (isAllowGoHome) {
            setResult(getIntent().getIntExtra("EXTRA_RESULT_RETURN_TO", 4));
        } else {
            setResult(getIntent().getIntExtra("EXTRA_RESULT_RETURN_TO", 2));
        }
        finish();
    }

    @Override
    public void closeWithNewOrderType() {
        // Finishes with the fixed result code 12, whatever extras the intent carries.
        setResult(12);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch anywhere hides the red error banner before the event is dispatched, so an
        // error from showError stays only until the next touch.
        mRedErrorContainer.setVisibility(View.GONE);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void hideLoader() {
        loaderIndicator.setVisibility(View.GONE);
    }


    @Override
    public void hideNotAcceptedMessage() {
        mWarningView.setVisibility(View.GONE);
    }

    @Override
    public void hideStartCookingViews() {
        startCookingContainer.setVisibility(View.GONE);
    }

    @Override
    public void initOrderRepeatBtns(boolean alow) {
        // If allowed, the short button is enabled at full opacity and both repeat buttons get
        // click handlers. If not, both are disabled and dimmed to 0.4 without listeners.
        if(alow){
            mRepeatOrderBtn.setEnabled(true);
            mRepeatOrderBtn.setAlpha(1.0f);
            mRepeatOrderBtn.setOnClickListener(this::onRepeatOrderClick);
            mRepeatOrderFullLengthBtn.setOnClickListener(this::onRepeatOrderFullLengthClick);
        } else {
            mRepeatOrderBtn.setEnabled(false);
            mRepeatOrderBtn.setAlpha(0.4f);
            mRepeatOrderFullLengthBtn.setEnabled(false);
            mRepeatOrderFullLengthBtn.setAlpha(0.4f);
        }

        //but these buttons are always allowed
        //noinspection Convert2MethodRef
        ViewUtil.setOnClickAction(() -> onRateOrderClick(), mRateOrderBtn);
        //noinspection Convert2MethodRef
        ViewUtil.setOnClickAction(() -> onShowCheckClick(), mShowCheckBtn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 is the basket opened by openBasket. RESULT_OK finishes this screen with the
        // return-to result and starts a fresh order details screen with request code 11. Result 3
        // is forwarded to the caller as result 5 along with the data. Other codes only reach the
        // base class.
        if(requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(getIntent().getIntExtra("EXTRA_RESULT_RETURN_TO", 4));
                finish();
                startActivityForResult(createIntent(this), 11);
            } else if(resultCode == 3) {
                setResult(5, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment on the back stack is popped first; only an empty stack closes the screen, and
        // it closes with the go-home result.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            close(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the transparent status bar are set before super.onCreate. MapKit is
        // initialized before setContentView because the layout holds the map view, and ButterKnife
        // binds only after the layout exists. The presenter mode is set before viewCreated, and
        // the info grid and map are set up afterwards.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        super.onCreate(savedInstanceState);
        MapKitFactory.initialize(this);
        setContentView(R.layout.activity_order_details_2);

        ButterKnife.bind(this);

        new ErrorViewer(this);

        layoutInflater = LayoutInflater.from(this);

        initStatusBarHeight();
        setToolbar(getString(R.string.order_details_title));
        setAppBarChevronIcon();

        if (getIntent().getBooleanExtra("history_mode", false)){
            mPresenter.useHistoryMode();
        } else {
            mPresenter.useDefaultMode();
        }

        mPresenter.useDefaultMode();
        mPresenter.viewCreated();

        setupOrderInfoList();
        setupMap();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.basket_menu, menu);

        // The basket views are looked up before the presenter is told the cart toolbar exists;
        // until this runs, the basket update methods skip their work.
        View basketContainer = menu.findItem(R.id.basket_menu_item).getActionView();
        basketCounterView = basketContainer.findViewById(R.id.item_count);
        basketIconView = basketContainer.findViewById(R.id.basket_icon);
        this.basketContainer = basketContainer.findViewById(R.id.basket_container);
        ViewUtil.setOnClickAction(this::onBasketClick, this.basketContainer);

        mPresenter.onCartToolbarInflated();

        menu.findItem(R.id.basket_menu_item).getActionView().setOnClickListener(v -> {});

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerRateReceiver in onResume, so at most one receiver is registered at a
        // time.
        unregisterReceiver(rateReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        // Code 3 is the call permission requested by startCallToIntent, and a single granted
        // result retries the call through the presenter. Code 1024 is the location request from
        // enableLocationTracking. A full or partial grant runs enableLocationTracking again, and a
        // denial unchecks the switch.
        if (requestCode == 3 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPresenter.onCallPhoneClick();
        }

        if (requestCode == 1024) {
            DistanceUtils.handleLocationPermissionResult(
                    permissions,
                    grantResults,
                    new PermissionResultCallback() {

                        @Override
                        public void onDenied() {
                            cookingPositionSwitch.setChecked(false);
                        }

                        @Override
                        public void onGranted() {
                            enableLocationTracking();
                        }

                        @Override
                        public void onGrantedPartially() {
                            enableLocationTracking();
                        }
                    }
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        registerRateReceiver();
        mPresenter.onResume();
        this.hideLoader();

        // If the rate button is visible and enabled, its state is recomputed so canRateOrder is
        // asked again after returning to the screen.
        if(mRateOrderBtn.getVisibility() == View.VISIBLE && mRateOrderBtn.isEnabled()) {
            updateRateRepeatButtons(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The map view and MapKit follow the activity's start and stop.
        mapView.onStart();
        MapKitFactory.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
        MapKitFactory.getInstance().onStop();
    }

    @Override
    public void openBasket() {
        Intent basketIntent = new Intent(this, BasketThreeStepActivity.class);
        AnalyticsUtil.trackScreenTransition();
        // Request code 5, whose result onActivityResult handles.
        startActivityForResult(basketIntent, 5);
    }

    @Override
    public void requestGoogleApiExceptionResolve(ILocationProcessing.ResolutionCallback callback) {
        // Hands the callback and request code 2 to the base class's GPS settings flow.
        showSystemGpsManagementActivity(callback, 2);
    }

    @Override
    public void resetTrackingPositionState() {
        cookingPositionSwitch.setChecked(false);
    }

    @Override
    public void setApproximateDeliveryTime(String time) {
        // The update reaches the adapter 100 ms later on the main thread, posted through the
        // warning view.
        mWarningView.postDelayed(() -> updateDeliveryTime(time), 100);
    }

    @Override
    public void setBonuses(long value, @NonNull BonusType bonusType, @Nullable OrderDiscount.BonusOperation operation) {
        // Only a positive value shows the bonus block; zero or a negative value hides it.
        // bonusType and operation are not used here.
        if(value > 0){
            mOrderPaymentBonusBlock.setVisibility(View.VISIBLE);
            mOrderBonusesValue.setText(ModelUtil.formatText(ModelUtil.formatPrice(value)));
        } else {
            mOrderPaymentBonusBlock.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBonusesSpentAmount(long totalAmount, long amountSpentInRub, String localizedBonusType, Drawable icon) {
        // Shows the spent bonuses and the remainder paid in rubles.
        mOrderPaymentSyrovelBlock.setVisibility(View.VISIBLE);
        mOrderPaymentRublesBlock.setVisibility(View.VISIBLE);

        mBonusesAmountLabel.setText(localizedBonusType);

        // With an icon, the spent amount is a bare number next to the icon; without one, the ruble
        // format is used.
        if (icon != null){
            mOrderPaymentSyrovelValue.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            mOrderPaymentSyrovelValue.setText(ModelUtil.formatText(ModelUtil.formatPrice(amountSpentInRub)));
        } else {
            mOrderPaymentSyrovelValue.setText(ModelUtil.formatText(getString(R.string.rub_format, ModelUtil.formatPrice(amountSpentInRub))));
        }

        // The ruble line is the total minus the spent part: a total of 500 with 120 spent shows
        // 380.
        mOrderPaymentSyrovelRublesValue.setText(ModelUtil.formatText(getString(R.string.rub_format, ModelUtil.formatPrice(totalAmount - amountSpentInRub))));
    }

    @Override
    public void setCreateRouteButtonVisible(boolean visible) {
        mRouteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyQueue() {
        // Shows a fixed text meaning that no number exists, in place of the queue number.
        mOrderInfoQueue.setText("Номер отсутствует");
    }

    @Override
    public void setNotAcceptedMessage(String message) {
        mWarningView.setVisibility(View.VISIBLE);
        mWarningMessage.setText(message);
    }

    @Override
    public void setOrderComment(String comment) {
        mOrderComment.setText(comment);
    }

    @Override
    public void setOrderCommentVisibility(boolean visibility) {
        mOrderComment.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOrderContent(@NotNull List<? extends IDish> orderContent) {
        // Sorts the passed list in place using GeneralDish.compareGoodByStructure.
        Collections.sort(orderContent, GeneralDish::compareGoodByStructure);
        // Dishes are separated by dividers, so n dishes need 2n-1 children: 3 dishes give 5. An
        // empty list gives -1, which fails the reuse check and only clears the container.
        final int childCount = (orderContent.size() * 2) - 1;
        int goodCounter = 0;
        // When the child count already matches, the existing holders are rebound in order, and
        // children whose tag is not an OrderItemViewHolder are skipped. Otherwise everything is
        // rebuilt.
        if (mOrderItemsListView.getChildCount() > 0 && mOrderItemsListView.getChildCount() == childCount) {
            goodCounter = 0;
            for (int i = 0; i < mOrderItemsListView.getChildCount(); i++) {
                Object childHolder = mOrderItemsListView.getChildAt(i).getTag();
                if (childHolder instanceof OrderItemViewHolder) {
                    ((OrderItemViewHolder) childHolder).bind(orderContent.get(goodCounter));
                    goodCounter++;
                }
            }
        } else {
            mOrderItemsListView.removeAllViews();
            for (int i = 0; i < orderContent.size(); i++) {
                View holderView = layoutInflater.inflate(R.layout.item_order_details, mOrderItemsListView, false);
                // The last flag is true only for the last dish, for example index 2 of 3.
                OrderItemViewHolder itemHolder = new OrderItemViewHolder(holderView, LayoutInflater.from(this), false, orderContent.size() - 1 == goodCounter);
                itemHolder.bind(orderContent.get(goodCounter));
                holderView.setTag(itemHolder);
                mOrderItemsListView.addView(holderView);

                if (orderContent.size() - 1 != goodCounter) { //if it is not the last good, then add divider
                    mOrderItemsListView.addView(OrderItemViewHolder.Companion.createDivider(mOrderItemsListView.getContext()));
                }

                goodCounter++;

            }
        }
    }

    @Override
    public void setOrderInfoData(List<OrderDetailsInfoAdapter.OrderInfoItemModel> list) {
        orderInfoAdapter.updateOrderInfoData(list);
    }

    @Override
    public void setOrderTotalSum(long orderTotalSum) {
        mOrderPaymentSum.setText(ModelUtil.formatText(getString(R.string.rub_format, ModelUtil.formatPrice(orderTotalSum))));
    }

    @Override
    public void setPincode(@Nullable String pincode) {
        // A null or empty pin code hides the view; otherwise the pin code is shown through
        // order_pincode_format.
        if (TextUtils.isEmpty(pincode)) {
            mOrderInfoPincode.setVisibility(View.GONE);
        } else {
            mOrderInfoPincode.setText(getString(R.string.order_pincode_format, pincode));
            mOrderInfoPincode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPincodeAndQueueBlockVisible(boolean visibility) {
        mOrderInfoPincodeLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setQueue(@NonNull String orderQueue) {
        mOrderInfoQueue.setText(orderQueue);
    }


    @Override
    public void setRestaurantPhone(@Nullable String phone, boolean isDelivery, boolean isYandexDelivery, boolean isYandexDeliveryCall) {
        // Without a phone, both call buttons hide. For delivery, the restaurant button shows a
        // fixed label instead of the number, and a Yandex delivery with Yandex calls swaps it for
        // the Yandex call button. The Yandex mark shows for any Yandex delivery. For pickup, the
        // number itself is shown and the Yandex button is hidden. Example: delivery by Yandex
        // without Yandex calls shows the restaurant button and the mark, and hides the Yandex
        // button.
        if(phone!=null && !phone.isEmpty()){
            boolean isYandexCall = false;
            boolean showYandexMark = false;
            if(isYandexDelivery)
            {
                if(isYandexDeliveryCall) {
                    isYandexCall = true;
                }
                showYandexMark = true;
            }

            if (isDelivery){
                orderCallBKDelivery.setVisibility(isYandexCall ? View.GONE : View.VISIBLE);
                mRestaurantPhone.setAllCaps(true);
                mRestaurantPhone.setTypeface(ResourcesCompat.getFont(this, R.font.roboto_bold));
                mRestaurantPhone.setText(getResources().getString(R.string.order_restaurant_in_delivery_phone));

                yandexPhoneBtn.setVisibility(isYandexCall ? View.VISIBLE : View.GONE);
                yandexPhone.setText(TextUtil.toSpannable(getString(R.string.yandex_phone_call_text)));
                yandexDeliveryMark.setText(TextUtil.toSpannable(getString(R.string.order_yandex_phone)));
                yandexDeliveryMark.setVisibility(showYandexMark ? View.VISIBLE : View.GONE);
            } else {
                orderCallBKDelivery.setVisibility(View.VISIBLE);
                yandexPhoneBtn.setVisibility(View.GONE);
                mRestaurantPhone.setAllCaps(false);
                mRestaurantPhone.setTypeface(ResourcesCompat.getFont(this, R.font.roboto_regular));
                mRestaurantPhone.setText(phone);
            }
        } else {
            orderCallBKDelivery.setVisibility(View.GONE);
            yandexPhoneBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRouteDistance(String distance) {
        // Empty text clears the view; otherwise the distance is wrapped in parentheses, so 1.2 km
        // shows as (1.2 km).
        if (distance.isEmpty()) {
            mRouteDistanceView.setText("");
        } else {
            mRouteDistanceView.setText(String.format("(%s)", distance));
        }
    }


    @Override
    public void setShowCheckBtnState(boolean visible) {
        mShowCheckBtn.setAlpha(visible ? 1.0f : 0.4f);
        mShowCheckBtn.setEnabled(visible);
    }

    @Override
    public void setTitle(@NonNull String orderTitle) {
        setToolbarTitle(orderTitle);
    }

    @Override
    public void setUIStateByOrderStatus(OrderStatusType orderStatusType, boolean isInDelivery, boolean isDeferredOrder) {
        // setUIState skips the converted state when it equals the current one.
        setUIState(OrderDetailUIState.fromOrderStatusType(orderStatusType, isInDelivery, isDeferredOrder), isInDelivery);
    }

    @Override
    public void setUpCookingControllers(boolean isChecked) {
        // Binds the start-cooking button and the switch handler, then sets the initial switch
        // state.
        cookingStartButton.setOnClickListener(this::onCookOrderNowClick);
        cookingPositionSwitch.setOnCheckedChangeListener(this::onCookingPositionChanged);
        cookingPositionSwitch.setChecked(isChecked);
    }

    @Override
    public void showAlert(String message, boolean closeOnOk) {
        Bundle bundle = new Bundle();
        bundle.putString("msg.text", message);
        bundle.putBoolean("msg.btn.hide", true);
        bundle.putLong("msg.auto_close", 2000L);
        // Queued under TAG in InfoPopupQueueManager with a hidden button and an auto-close value
        // of 2000 ms. onAlertResult closes the screen only when closeOnOk is true.
        InfoPopupQueueManager.enqueue(
                MessageBoxFragment.newInstance(bundle, result -> this.onAlertResult(closeOnOk, result), getSupportFragmentManager()),
                TAG
        );
    }

    @Override
    public void showBasketCounter(long counter) {
        // runOnUiThread lets the presenter call these from any thread; the text is still skipped
        // until the menu exists.
        runOnUiThread(()->showBasketCounterText(counter));
    }

    @Override
    public void showBasketSum(long sum) {
        runOnUiThread(() -> showBasketSumText(sum));
    }

    @Override
    public void showCreditForm(IMyOrder order) {
        // A null order is ignored; otherwise its payment redirect URL opens in WebViewActivity.
        if (order != null) {
            startActivity(new Intent(WebViewActivity.Companion.createIntent(this, order.getPaymentRedirectUrl())));
        }
    }

    @Override
    public void showDeliveryInfo(String message, long deliverySum) {
        deliveryContainer.setVisibility(View.VISIBLE);
        deliveryLabel.setText(message);
        deliveryValue.setText(ModelUtil.formatText(getString(R.string.rub_format, ModelUtil.formatPrice(deliverySum))));
    }

    @Override
    public void showError(@NotNull String errorText, @Nullable Function0<Unit> onDismiss) {
        mRedErrorView.setText(errorText);
        mRedErrorContainer.setVisibility(View.VISIBLE);
        // onDismiss runs right after the banner is shown, not when it is later hidden.
        if (onDismiss!=null) onDismiss.invoke();
    }

    @Override
    public void showLoader() {
        loaderIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderBill(String html, long orderId) {
        Intent screenIntent = new Intent(this, OrderCheckActivity.class);
        screenIntent.putExtra(OrderCheckActivity.EXTRA_HTML, html);
        screenIntent.putExtra(OrderCheckActivity.EXTRA_ORDER_ID, orderId);
        AnalyticsUtil.trackScreenTransition();
        startActivity(screenIntent);
    }

    @Override
    public void showOrderChangedDialog(@NotNull CheckPriceResult priceResult) {
        InfoPopupQueueManager.enqueue(OrderChangedDialogFragment.newInstance(
                priceResult,
                this::onHistoryDialogResult,
                getSupportFragmentManager()),
                MessageBoxFragment.getTAG()
        );
    }

    @Override
    public void showPaymentRedirectWebView(long orderId, String callbackUrl, @Nullable String redirectUrl) {
        startActivity(WebView3dsPaymentActivity.Companion.intent(this, callbackUrl, redirectUrl, "", orderId));
    }

    @Override
    public void showRate(long orderId, @NotNull String orderQueueNumber) {
        // Opens the same check screen as showOrderBill, but with empty HTML plus the queue number.
        Intent screenIntent = new Intent(this, OrderCheckActivity.class);
        screenIntent.putExtra(OrderCheckActivity.EXTRA_HTML, "");
        screenIntent.putExtra(OrderCheckActivity.EXTRA_ORDER_ID, orderId);
        screenIntent.putExtra(OrderCheckActivity.EXTRA_QUEUE_NUMBER, orderQueueNumber);
        startActivity(screenIntent);
    }

    @Override
    public void showRestaurantOnMap(@NonNull IRestaurant restaurant, LatLng userLocation){
        // Acts only for a restaurant with a non-zero id, a non-empty name and a location. If no
        // app can open the route, a message is shown instead.
        if (restaurant.getId() != 0 && !TextUtils.isEmpty(restaurant.getName()
        ) && restaurant.getLocation() != null) {
            mPresenter.showOrderDetailMapEvent();
            if (!TextUtil.openRoute(this, userLocation, restaurant.getLocation())){
                showNoAppForRouteAlert();
            }
        }
    }

    @Override
    public void showStartCookingViews(IMyOrder order, IRestaurant restaurant) {
        // The first call stores the order id, caches the restaurant area (with an empty parking
        // zone when there is none) and, if the switch is already on, starts tracking. Later calls
        // only show the container.
        if (orderId == null) {
            orderId = order.getId();
            onRestaurantAreaReady(
                    restaurant.getLocation(), restaurant.getParkingZone() == null ? new ArrayList<>() : restaurant.getParkingZone());
            if (cookingPositionSwitch.isChecked()) {
                enableLocationTracking();
            }
        }
        startCookingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTinkoffCreditConfirmation() {
        // The credit confirmation dialog goes onto the back stack, so onBackPressed pops it first;
        // its answers go to the presenter.
        addFragmentAddingToBackStack(
                R.id.rootLayout,
                false,
                new CreditConfirmationDialogFragment(
                        new CreditConfirmationDialogFragment.Listener() {
                            @Override
                            public void onSubmitted() {
                                mPresenter.onCreditConfirmationSubmitted();
                            }

                            @Override
                            public void onDenied() {
                                mPresenter.onCreditConfirmationDenied();
                            }
                        }
                ),
                CreditConfirmationDialogFragment.class.getSimpleName()
        );
    }

    @Override
    public void startAuthorizationToOpenBasket(){
        // Request code 7 gets no handling in this class's onActivityResult beyond the base class.
        startActivityForResult(AuthenticationActivity.Companion.createIntent(this), 7);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startCallToIntent(String phoneNumber) {
        // Calls directly when the call permission is held. Otherwise it requests the permission
        // with code 3, and onRequestPermissionsResult retries the call through the presenter.
        if(PermissionUtils.hasCallPhonePermission(this)) {
            startActivity(new Intent(
                    Intent.ACTION_CALL,
                    Uri.parse("tel:" + phoneNumber)
            ));
        } else {
            PermissionUtils.requestCallPhonePermission(this, 3);
        }
    }

    @Override
    public void updateBasketView(boolean inBkDelivery, boolean basketAccessible, DeliveryOrderType type) {
        runOnUiThread(() -> updateBasketView3(inBkDelivery, basketAccessible, type));
    }

    private void showNoAppForRouteAlert() {
        ApiModule.showMessage(getSupportFragmentManager(), R.id.alert_container, getString(R.string.map_no_available_application_message));
    }

    private void showOrderTypeDialog() {
        // The picker is placed below the status bar plus a dialog margin, and it gets the current
        // basket count as text.
        addFragment(PickOrderTypeDialogFragment.Companion.create(
                R.layout.fragment_order_type_dialog,
                ActivityExtensionsKt.getStatusBarHeight(this) + getResources().getDimensionPixelOffset(R.dimen.dialogHorizontalMargin_24_mtrl),
                true,
                mPresenter.getBasketCounter().toString(),
                null, false, new NewMenuManager.UpdateReason.LocationChanged()
        ), PickOrderTypeDialogFragment.class.getSimpleName(), R.id.rootLayout);
    }

    private void setupOrderInfoList(){
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        mOrderInfoView.setLayoutManager(layoutManager);
        // the last item takes the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 5 items, positions 0 to 3 fill two rows of two, and position 4 (since 5 ==
                // 4 + 1) spans both columns.
                return orderInfoAdapter.getItemCount() == (position + 1) ? 2 : 1;
            }
        });
        mOrderInfoView.setAdapter(orderInfoAdapter);
    }

    private void setupMap(){
        // Rotation and tilt are turned off, and the scroll-intercept listener is attached 150 ms
        // later through the container's message queue.
        mapView.getMap().setRotateGesturesEnabled(false);
        mapView.getMap().setTiltGesturesEnabled(false);
        mapContainer.postDelayed(this::setupMapListener, 150);

        userLocationViewProvider = new ViewProvider(getLayoutInflater().inflate(R.layout.i_user_location_view, null));
    }

    /**
     * Pickup and delivery variants of each order step, plus DEFERRED and DELIVERY_NOT_ACCEPTED,
     * which fromOrderStatusType returns whatever the delivery flag.
     */
    public enum OrderDetailUIState {
        DEFERRED,
        PROCESSING,
        COOKING,
        COMPLETE,
        ISSUED,
        REFUSED,
        DELIVERY_PROCESSING,
        DELIVERING,
        DELIVERY_COOKING,
        DELIVERED,
        DELIVERY_REFUSED,
        DELIVERY_NOT_ACCEPTED,
        ;

        /**
         * Example: READY gives DELIVERING for a delivery order and COMPLETE for pickup. DEFERRED
         * gives PROCESSING when isDeferredOrder is true and DEFERRED otherwise. NOT_ACCEPTED
         * always gives DELIVERY_NOT_ACCEPTED, and any status not listed falls to the cooking
         * states.
         */
        public static OrderDetailUIState fromOrderStatusType(OrderStatusType type, boolean isDelivery, boolean isDeferredOrder){
            switch (type){
                case DEFERRED:
                    return isDeferredOrder ? PROCESSING : DEFERRED;
                case CREATED_PAYMENT:
                case CREATED:
                    return isDelivery ? DELIVERY_PROCESSING : PROCESSING;
                case READY:
                case RECEIVED:
                case END_PARK:
                case START_PARK:
                case COLLECTED:
                case COLLECTING:
                case DELIVERING:
                    return isDelivery ? DELIVERING : COMPLETE;
                case TAKEN:
                case SUCCESS_CLOSE:
                    return isDelivery ? DELIVERED : ISSUED;
                case REFUSED:
                case REFUSED_BY_OPERATOR:
                case REFUSED_TIMEOUT:
                    return isDelivery ? DELIVERY_REFUSED : REFUSED;
                case NOT_ACCEPTED:
                    return DELIVERY_NOT_ACCEPTED;
                default:
                    return isDelivery ? DELIVERY_COOKING : COOKING;
            }
        }
    }
}
