/*
 * Drives the order details screen by reading the selected order from OrdersModel and pushing its
 * status, queue, pincode, goods, payment rows, bonuses and restaurant data into the Moxy view
 * state. A mode is fixed once from UNSET: default mode renders an active order and re-renders on
 * every order-state emission, while history mode renders without that listener. A refused order
 * found in default mode switches the screen to history mode. Restaurant details load
 * asynchronously and are cached in orderRestaurant, which later feeds the info list, the phone,
 * the delivery time, calls and geofencing. Repeat-order, cook-now, cancel, receipt, credit and
 * payment-redirect actions run through the order and basket layers, and their results return on
 * the main thread.
 */
package ru.welnonix.mvp.presenter;

import ru.welnonix.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import moxy.InjectViewState;

import org.joda.time.DateTime;

import ru.welnonix.App;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.data.repository.repository_interface.IOrdersRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.domain.model.payment.BankCardType;
import ru.welnonix.model.analytics.analytics_impl.event.AnalyticsEvent;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent;
import ru.welnonix.model.api.api_impl.DeliveryServiceType;
import ru.welnonix.model.api.api_impl.OrderDiscount;
import ru.welnonix.model.api.api_interface.BonusType;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.api.api_interface.OrderPickupType;
import ru.welnonix.model.api.api_interface.OrderStatusType;
import ru.welnonix.mvp.model.model_interface.GeofencesModel;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.view.IOrderDetailActivityView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;
import ru.welnonix.refactor.tmp.order.CheckPriceResult;
import ru.welnonix.ui.adapter.OrderDetailsInfoAdapter.OrderInfoItemModel;
import ru.welnonix.util.DateUtil;
import ru.welnonix.util.DistanceUtils;
import ru.welnonix.util.ModelUtil;
import ru.welnonix.util.NetworkUtils;
import ru.welnonix.util.PermissionUtils;
import ru.welnonix.util.Logger2;

@InjectViewState
public class OrderDetailsActivityPresenter extends BasketStatusPresenter<IOrderDetailActivityView> {
    /**
     * UNSET_MODE is the value before useDefaultMode or useHistoryMode picks a mode. Both act only
     * while the mode is UNSET, so the first call wins. updateDefaultMode and updateHistoryMode set
     * it back to UNSET when there is no usable order.
     */
    private static final int UNSET_MODE = 0;
    private static final int DEFAULT_MODE = 1;
    private static final int HISTORY_MODE = 2;
    /**
     * Compared case-insensitively with dish names in showGoods to pick the delivery fee line out
     * of a delivery order's goods.
     */
    private static final String DELIVERY_GOOD_NAME = "Доставка.";

    @Inject
    AppErrorHandler errorHandler;

    @Inject
    ResourceManager resourceManager;

    @Inject
    OrdersModel ordersModel;

    @Inject
    LocationModel locationModel;

    @Inject
    GeofencesModel geofencesModel;

    @Inject
    RestaurantCatalogRepository restaurantCatalogRepository;

    @Inject
    NewRestaurantRepository newRestaurantRepository;

    @Inject
    PrefsRepository prefsRepository;

    @Inject
    UserRepository userRepository;

    @Inject
    BasketInteractor basketInteractor;

    @Inject
    MenuDeliveryInteractor menuDeliveryInteractor;

    @Inject
    IAnalyticsCommander analytics;

    @Inject
    PersistenceManager persistenceManager;

    public static final String TAG = OrderDetailsActivityPresenter.class.getSimpleName();

    /**
     * While true, updateDefaultMode skips all rendering but still returns true. setUIStateLocked
     * sets it, and useDefaultMode clears it.
     */
    private boolean isOrderUIStatusChangeForbidden = false;
    /**
     * Holds the last status rendered. setUpCookingControllers runs only when the new status is
     * DEFERRED and differs from this value. The value may be replaced with DEFERRED by the
     * sent-but-not-cooking rule, and that replaced value is what the next comparison sees.
     */
    private OrderStatusType mCurrentOrderStatus = OrderStatusType.RECEIVED;
    /**
     * Minutes from the restaurant's approximate delivery time, 0 until loaded. At 0,
     * prepareOrderInfoData leaves the approximate text empty and updateRestaurantDeliveryTime
     * fetches the time for delivery orders.
     */
    private int mDeliveryTime;
    private int orderDetailMode = UNSET_MODE;
    /**
     * Filled by updateRestaurantInfo. While it is null, onCallPhoneClick and startGeofence do
     * nothing.
     */
    private IRestaurant orderRestaurant = null;
    /**
     * Key for the per-order position-tracking preference in updateLocationTrackingState, 0 until
     * an order has been rendered.
     */
    private Long currentOrderId = 0L;
    /**
     * Ensures that askToActivateLocation subscribes to the GPS control observable at most once per
     * presenter.
     */
    private boolean isGpsControlSubscribed;
    /**
     * Kept apart from the shared disposables so that updateRestaurantDistance can dispose the
     * previous distance stream, leaving one active restaurant stream at a time.
     */
    private Disposable restaurantDistanceDisposable;

    // Чтобы предотвратить повторное нажатие на кнопку повторить заказ пока другое соответствующее нажатие не обработали
    private volatile boolean isRepeatOrderLocked;

    /**
     * Injection runs first so that the fields used below are set. After that, any menu-mode
     * emission closes the screen through onMenuModeChanged.
     */
    public OrderDetailsActivityPresenter() {
        App.getAppComponent().inject(this);

        getDisposables().add(
                newMenuManager
                        .getMenuModeObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onMenuModeChanged)
        );
    }

    /**
     * Runs after the basket has been rebuilt from the order. The dialog appears only when prices
     * changed. The order's delivery flag, switched to the current menu mode before the rebuild, is
     * restored to its earlier value before the screen is redrawn and the repeat lock is released.
     */
    private void onRepeatOrderSuccess(IMyOrder myOrder, boolean isDeliveryOrder, CheckPriceResult result) throws Exception {
        if (!result.isUnchanged()) {
            getViewState().showOrderChangedDialog(result);
        }

        myOrder.setIsDelivery(isDeliveryOrder);
        updateScreen();
        isRepeatOrderLocked = false;
    }

    /**
     * Releasing the lock here as well lets the repeat button work again after a failed rebuild.
     */
    private void onRepeatOrderError(Throwable t) throws Exception {
        Logger2.e(t);
        errorHandler.onError(resourceManager.getString(2131886719), null);
        isRepeatOrderLocked = false;
    }

    private void onOrderReceiptLoaded(IMyOrder myOrder, String receipt) throws Exception {
        analytics.logEvent(
                analytics
                        .popupScreenEvent("receipt")
                        .screen("order_details")
        );
        getViewState().showOrderBill(receipt, myOrder.getId());
    }

    /**
     * An error message containing the resource text gets a specific message, and any other error
     * goes to the general handler. If the network is up, the bill view is still opened with a
     * resource text and id -1 in place of a receipt.
     */
    private void onHistoryOrderCheckError(Throwable throwable) throws Exception {
        if (throwable.getMessage() != null
                && throwable.getMessage().contains(resourceManager.getString(2131886425))) {
            getViewState().showError(resourceManager.getString(2131886287), null);
        } else {
            errorHandler.onError(throwable, null);
        }
        if (NetworkUtils.isNetworkAvailable(resourceManager.getContext())) {
            getViewState().showOrderBill(resourceManager.getString(2131886987), -1L);
        }
    }

    private void showRestaurantOnMapSuccess(IRestaurant restaurant) throws Exception {
        getViewState().showRestaurantOnMap(restaurant, getCurrentCoordinates());
    }

    private void onRestaurantOnMapError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    /**
     * The change itself is ignored, and each emission simply re-renders according to the current
     * mode.
     */
    private void onActiveOrdersChanged(IOrdersRepository.ActiveOrdersChange orderChanged) throws Exception {
        updateMode();
    }

    /**
     * A null approximate time is stored as 0 and then shown through the single-minutes overload of
     * getDeliveryTimeFormatted.
     */
    private void onDeliveryTimeLoaded(IMyOrder myOrder, IRestaurant restaurant) throws Exception {
        Integer approximateDeliveryTime = restaurant.approximateDeliveryTime();
        mDeliveryTime = approximateDeliveryTime == null ? 0 : approximateDeliveryTime;
        showDeliveryTime(myOrder, mDeliveryTime);
    }

    /**
     * The reload flag is not used. Each distance-change emission re-reads the restaurant from
     * persistence so that its formatted distance is current.
     */
    private ObservableSource<? extends IRestaurant> loadRestaurantForDistance(Long restaurantId, Boolean restaurantsReloaded) throws Exception {
        return persistenceManager.getRestaurantById(restaurantId);
    }

    private void onRouteDistanceLoaded(IRestaurant restaurant) throws Exception {
        Context context = resourceManager.getContext();

        getViewState().setRouteDistance(restaurant.getFormattedDistanceWithoutDot(context));
    }

    private void saveOrderRestaurant(IRestaurant restaurant) throws Exception {
        orderRestaurant = restaurant;
    }

    /**
     * The info list is built with whatever mDeliveryTime holds at this moment. A later
     * delivery-time load updates only the separate approximate-time view, not the list.
     */
    private void onRestaurantLoaded(IMyOrder myOrder, IRestaurant restaurant) throws Exception {
        prepareOrderInfoData(myOrder, restaurant);
        updateRestaurantPhone(restaurant, myOrder);
        updateRestaurantDeliveryTime(myOrder, restaurant);
    }

    /**
     * The user is marked as already asked before the view shows the location-settings resolution,
     * so that the flag is set whatever the user chooses.
     */
    private void onLocationResolutionRequired(ILocationProcessing.ResolutionCallback tryToResolve) throws Exception {
        locationModel.setUserRequestedAlready(true);
        getViewState().requestGoogleApiExceptionResolve(tryToResolve);
    }

    private void onCancelOrderError(Throwable throwable) throws Exception {
        Logger2.d(TAG, throwable);
        errorHandler.onError(throwable, null);
    }

    /**
     * Returns true when the model has no rating stored for this order number.
     */
    public boolean canRateOrder() {
        final IMyOrder order = getMyOrderByMode();

        return !ordersModel.isOrderRated(order.getOrderNumber());
    }

    private void saveHistoryToBasket(String s) throws Exception {
        basketInteractor.saveOrderHistoryToBasket();
    }

    /**
     * A successful response is ignored here. Errors are logged and passed to the error handler.
     */
    public void cancelOrder() {
        final IMyOrder order = getMyOrderByMode();
        getViewState().showLoader();

        getDisposables().add(
                ordersModel
                        .cancelDeferredOrder(order)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                },
                                this::onCancelOrderError
                        )
        );
    }

    /**
     * SYROVEL gets its own label, and every other bonus type uses the default one.
     */
    private String getBonusesLabel(BonusType bonusType) {
        switch (bonusType) {
            case SYROVEL:
                return resourceManager.getString(2131887270);
            default:
                return resourceManager.getString(2131887005);
        }
    }

    /**
     * Returns the first entry whose bonus type is SYROVEL or EBONUSES, or null if there is none.
     */
    private OrderDiscount getBonusesPayment(List<OrderDiscount> paymentCallback) {
        for (OrderDiscount paymentCB : paymentCallback) {
            if (paymentCB.getBonusType() == BonusType.SYROVEL ||
                    paymentCB.getBonusType() == BonusType.EBONUSES) {
                return paymentCB;
            }
        }

        return null;
    }

    /**
     * Walks forward from index i. The three card-payment types return a logo derived from the card
     * number, and "mindbox_split" defers to the next entry. For example, [mindbox_split, card
     * entry] at i=0 recurses to i=1 and returns that card's logo. An index past the end or any
     * other type gives 0.
     */
    private int getCardLogo(List<OrderDiscount> paymentCallback, int i) {
        if (paymentCallback.size() <= i) {
            return 0;
        }

        OrderDiscount discount = paymentCallback.get(i);

        switch (discount.getTypeAsStringForCancelPayment()) {
            case "sberbank":
            case "tinkoff":
            case "yandex":
                return BankCardType.Companion.getLogoByCardNumber(discount.getCardNumber());
            case "mindbox_split":
                return getCardLogo(paymentCallback, i + 1);
            default:
                return 0;
        }
    }

    /**
     * Returns "" if either bound is missing. Otherwise it returns the creation time plus each
     * bound in minutes, joined by " - ". For example, from=30 and to=50 format createdAt+30 min
     * and createdAt+50 min.
     */
    private String getDeliveryTimeFormatted(IMyOrder myOrder, Integer from, Integer to) {
        if (from == null || to == null) return "";

        return String.format(
                "%s - %s",
                DateUtil.formatTime(new DateTime(myOrder.getCreatedAt().getMillis() + TimeUnit.MINUTES.toMillis(from))),
                DateUtil.formatTime(new DateTime(myOrder.getCreatedAt().getMillis() + TimeUnit.MINUTES.toMillis(to)))
        );
    }

    /**
     * Maps the pickup type to a string resource id. Every unlisted type falls through to the
     * default id.
     */
    private int getDeliveryTypeName(OrderPickupType orderPickup) {
        switch (orderPickup) {
            case KING_DRIVE:
                return 2131886939;
            case TO_THE_TABLE:
                return 2131886942;
            case TO_THE_PARKING:
                return 2131886940;
            default:
                return 2131886941;
        }
    }

    /**
     * Returns the model's selected order whatever the current mode is.
     */
    private IMyOrder getMyOrderByMode() {
        return ordersModel.getSelectedOrder();
    }

    /**
     * Follows the same forward walk as getCardLogo. Two card types give "*" plus the end of the
     * card number, for example "*1234", and "mindbox_split" defers to the next entry. Unknown
     * types or an index past the end give "".
     */
    private String getPaymentTypeMessage(List<OrderDiscount> paymentCallback, int i) {
        if (paymentCallback.size() <= i) {
            return "";
        }

        OrderDiscount discount = paymentCallback.get(i);

        switch (discount.getTypeAsStringForCancelPayment()) {
            case "courier_cash":
                return resourceManager.getString(2131887054);
            case "sberbank":
            case "tinkoff":
                return String.format("*%s", discount.getEndPartCardNumber());
            case "courier_card":
                return resourceManager.getString(2131887053);
            case "yandex":
                return resourceManager.getString(2131887051);
            case "mindbox":
            case "plustech":
                return resourceManager.getString(2131887052);
            case "samsung_pay":
                return resourceManager.getString(2131887056);
            case "google_pay":
                return resourceManager.getString(2131887055);
            case "sberbank_syrovel":
                return resourceManager.getString(2131887057);
            case "mindbox_split":
                return getPaymentTypeMessage(paymentCallback, i + 1);
            case "vtb_multi_bonus":
                return resourceManager.getString(2131887030);
            default:
                return "";
        }
    }

    /**
     * Returns the first entry with BonusType.NONE, which is treated as the money part of the
     * payment, or null if there is none.
     */
    private OrderDiscount getRealPayment(List<OrderDiscount> paymentCallback) {
        for (OrderDiscount paymentCB : paymentCallback) {
            if (paymentCB.getBonusType() == BonusType.NONE) {
                return paymentCB;
            }
        }

        return null;
    }

    /**
     * Builds the rows in a fixed order. First comes the creation time. Next comes either the
     * deferred cooking time (createdAt plus the defer seconds) or, for delivery, a window that
     * prefers the server's min/max over mDeliveryTime. Pickup orders then add the pickup type and
     * packing. Orders that are not offline add the payment row, and the list ends with the
     * delivery address or the restaurant name.
     */
    private void prepareOrderInfoData(IMyOrder myOrder, IRestaurant restaurant) {
        List<OrderInfoItemModel> infoItems = new ArrayList<>();
        infoItems.add(new OrderInfoItemModel(R.drawable.ic_minus_rounded_bbq, 2131887027,
                DateUtil.formatDateTime(myOrder.getCreatedAt()), null));

        if (myOrder.getDeferTimeInterval() > 0) {
            infoItems.add(new OrderInfoItemModel(R.drawable.ic_minus_rounded_bbq_dark, 2131887013,
                    DateUtil.formatTime(myOrder.getCreatedAt().plusSeconds(myOrder.getDeferTimeInterval())), null));
        } else if (myOrder.isDelivery()) {
            int deliveryTime = mDeliveryTime;
            // A deliveryTime of 0 yields an empty text instead of a zero-length window.
            String approximateTime = deliveryTime != 0 ? getDeliveryTimeFormatted(myOrder, deliveryTime) : "";
            String deliveryTimeText = myOrder.getDeliveryData() != null && myOrder.getDeliveryData().hasMinAndMaxDeliveryTimes()
                    ? getDeliveryTimeFormatted(myOrder,
                    myOrder.getDeliveryData().getMinDeliveryTimeMin(),
                    myOrder.getDeliveryData().getMaxDeliveryTimeMin())
                    : approximateTime;
            infoItems.add(new OrderInfoItemModel(R.drawable.ic_minus_rounded_bbq_dark, 2131887015, deliveryTimeText, null));
        }

        if (!myOrder.isDelivery()) {
            infoItems.add(new OrderInfoItemModel(R.drawable.ic_checkbox_checked_disabled, 2131887016,
                    resourceManager.getString(getDeliveryTypeName(myOrder.getOrderPickup())), null));
            infoItems.add(new OrderInfoItemModel(R.drawable.ic_menu_16, 2131887023,
                    resourceManager.getString(myOrder.getPackingType().getNameResId()), null));
        }

        if (!myOrder.isOffline()) {
            infoItems.add(new OrderInfoItemModel(R.drawable.ic_menu, 2131887017,
                    getPaymentTypeMessage(myOrder.getPaymentCallback(), 0),
                    getCardLogo(myOrder.getPaymentCallback(), 0)));
        }

        if (myOrder.isDelivery()) {
            infoItems.add(new OrderInfoItemModel(R.drawable.ic_gray_bar, 2131887014,
                    myOrder.getDeliveryData().getUserDeliveryAddress().getTitle(), null));
        } else {
            infoItems.add(new OrderInfoItemModel(R.drawable.ic_mastercard_logo, 2131887022, restaurant.getName(), null));
        }

        getViewState().setOrderInfoData(infoItems);

        // Start-cooking controls appear only for parking pickup in CREATED, DEFERRED or
        // CREATED_PAYMENT. For example, a DEFERRED parking order shows them, while a DEFERRED
        // table order hides them.
        if (myOrder.getOrderPickup() == OrderPickupType.TO_THE_PARKING
                && (myOrder.getOrderStatus() == OrderStatusType.CREATED
                || myOrder.getOrderStatus() == OrderStatusType.DEFERRED
                || myOrder.getOrderStatus() == OrderStatusType.CREATED_PAYMENT)) {
            getViewState().showStartCookingViews(myOrder, restaurant);
            return;
        }

        getViewState().hideStartCookingViews();
    }

    private void onContinueHistoryError(Throwable throwable) throws Exception {
        errorHandler.onError(throwable, null);
    }

    private void onCookFinished() throws Exception {
        getViewState().hideLoader();
    }

    private void onOrderCooked(IMyOrder updatedOrder) throws Exception {
        ordersModel.setSelectedOrder(updatedOrder);
        updateMode();
    }

    private void onCookOrderError(Throwable throwable) throws Exception {
        Logger2.d(TAG, throwable);
        errorHandler.onError(throwable, null);
    }

    /**
     * The "" item only carries saveHistoryToBasket onto the computation scheduler, and its value
     * is ignored. Success needs no UI action, and errors go to the handler.
     */
    public void continueHistoryOrderClick() {
        getDisposables().add(
                Observable
                        .just("")
                        .doOnNext(this::saveHistoryToBasket)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                r -> {
                                },
                                this::onContinueHistoryError
                        )
        );
    }

    public void changeHistoryOrderItemsClick() {
        basketInteractor.clearOrderHistorySuccessItems();
        getViewState().close(false);
    }

    /**
     * doFinally hides the loader after either success or error. On success the returned order
     * replaces the selected order and the screen re-renders in the current mode.
     */
    public void cookOrderNow() {
        final IMyOrder order = getMyOrderByMode();
        getViewState().showLoader();

        getDisposables().add(
                ordersModel
                        .cookOrder(order)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(this::onCookFinished)
                        .subscribe(
                                this::onOrderCooked,
                                this::onCookOrderError
                        )
        );
    }

    /**
     * Shows either the basket's total price as a long or its item count, depending on the basket
     * counter setting.
     */
    public SpannableString getBasketCounter() {
        long basketCounter;

        if (basketInteractor.isBasketSumCounterType()) {
            basketCounter = basketInteractor.getTotalBasketPrice().getActualPriceAsLong();
        } else {
            basketCounter = basketInteractor.getBasketSize();
        }

        return ModelUtil.toSpannableString(String.valueOf(basketCounter));
    }


    /**
     * Получить текущие координаты
     **/
    public LatLng getCurrentCoordinates() {
        return locationModel.getCurrentCoordinates();
    }

    /**
     * Проверить включена ли служба определения местоположения
     **/
    public boolean isLocationEnabled() {
        return DistanceUtils.isLocationServiceEnabled(resourceManager.getContext());
    }

    public boolean isOrderRepeatable() {
        final IMyOrder order = getMyOrderByMode();

        return order != null && order.isRepeatable();
    }

    /**
     * Подписаться на обновления местоположения пользователя
     */
    public void loadUserLocation() {
        getDisposables().add(
                locationModel
                        .observeCurrentLocation()
                        .subscribe(this::onUserLocationReceived)
        );
    }

    /**
     * Delivery orders call a fixed resource number in place of the restaurant phone. A different
     * resource number is used when the status is DELIVERING and the service type is YANDEX_EDA. If
     * reading the selected order throws, both flags stay false and the restaurant phone is used.
     * For pickup, every match of the resource pattern in the phone is replaced with "," by regex.
     */
    public void onCallPhoneClick() {
        if (orderRestaurant != null) {
            boolean isDelivery = false;
            boolean isYandexLastCourierHouse = false;

            try {
                isDelivery = ordersModel.getSelectedOrder().isDelivery();
                isYandexLastCourierHouse =
                        ordersModel.getSelectedOrder().getOrderStatus() == OrderStatusType.DELIVERING &&
                                ordersModel.getSelectedOrder().getDeliveryServiceType() == DeliveryServiceType.YANDEX_EDA;
            } catch (Exception ex) {
                // do nothing
            }

            if (isDelivery) {
                getViewState().startCallToIntent(resourceManager.getString(isYandexLastCourierHouse ? 2131887376 : 2131887028));
                return;
            }

            String phone = orderRestaurant
                    .getFormattedPhone()
                    .replaceAll(resourceManager.getString(2131887029), ",");

            getViewState().startCallToIntent(phone);
        }
    }

    @SuppressLint("CheckResult")
    public void onCreditConfirmationDenied() {
        getDisposables().add(
                ordersModel
                        .creditConfirmationDenied()
                        .subscribe(
                                order -> {
                                },
                                this::onCreditConfirmationDeniedError
                        )
        );
    }

    private void onCreditConfirmationDeniedError(Throwable throwable) throws Exception {
        errorHandler.onErrorQuiet(throwable);
    }

    /**
     * Prepares the credit info, then has the view show the credit form for the returned order on
     * the main thread.
     */
    public void onCreditConfirmationSubmitted() {
        getDisposables().add(
                ordersModel
                        .prepareCreditInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::onCreditFormRequested,
                                this::onCreditConfirmationSubmitError
                        )
        );
    }

    private void onCreditFormRequested(IMyOrder order) throws Exception {
        getViewState().showCreditForm(order);
    }

    private void onCreditConfirmationSubmitError(Throwable throwable) throws Exception {
        errorHandler.onError(throwable, null);
    }

    /**
     * Does nothing when the basket is empty. Users who are not authorized go through authorization
     * first. Authorized users get the basket only in delivery mode or when the current restaurant
     * is mobile.
     */
    public void onOpenBasketClick() {
        if (!basketInteractor.isBasketEmpty()) {
            if (userRepository.isAuthorized()) {
                if (newMenuManager.isDeliveryMode() || newRestaurantRepository.isCurrentRestaurantMobile()) {
                    getViewState().openBasket();
                }
            } else {
                getViewState().startAuthorizationToOpenBasket();
            }
        }
    }

    public void onRateMyOrderClick() {
        if (canRateOrder()) {
            IMyOrder selectedOrder = getMyOrderByMode();
            String queue = selectedOrder.getOrderQueue();

            getViewState().showRate(selectedOrder.getId(), queue);
        }
    }

    /**
     * If the order is not repeatable, nothing happens and the lock is never set. Otherwise the
     * original delivery flag is remembered, the lock is taken, and the flag is switched to the
     * current menu mode before the basket rebuild. Both result handlers release the lock.
     */
    public void onRepeatMyOrderClick() {
        if (isRepeatOrderLocked) {
            return; // Предотвращаем повторное нажатие на кнопку пока другое соответствующее нажатие необработано
        }

        if (!basketInteractor.isBasketEnabled()) {
            getViewState().showError(resourceManager.getString(2131887361), null);
            return;
        }

        final IMyOrder getSelectedOrder = getMyOrderByMode();

        if (basketInteractor.isBasketEnabled() && getSelectedOrder.isRepeatable()) {
            final boolean isWasDeliveryBeforeRepeat = getSelectedOrder.isDelivery();
            isRepeatOrderLocked = true;

            getSelectedOrder.setIsDelivery(menuDeliveryInteractor.isDeliveryMode());
            repeatOrder(getSelectedOrder, isWasDeliveryBeforeRepeat);
        }
    }

    /**
     * Binds the first attached view to the error handler, if any view is attached, and shows any
     * errors held while no view was bound.
     */
    public void onResume() {
        if (getAttachedViews().size() > 0) {
            ArrayList<IOrderDetailActivityView> views = new ArrayList<>(getAttachedViews());
            IOrderDetailActivityView view = views.get(0);

            errorHandler.attachView(view);
            errorHandler.showErrorOnHold();
        }
    }

    public void onTimerPickerOpenEvent() {
        analytics.logEvent(
                analytics
                        .popupScreenEvent("select_defer_time")
                        .screen("order_details")
        );
    }

    /**
     * Uses the creation time as cookingAt when the order has none.
     */
    public void setDeferredStatusUI() {
        final IMyOrder order = getMyOrderByMode();

        if (order.getCookingAt() == null) {
            order.setCookingAt(order.getCreatedAt());
        }
    }

    public void setUIStateLocked(boolean isOrderUIStatusChangeForbidden) {
        this.isOrderUIStatusChangeForbidden = isOrderUIStatusChangeForbidden;
    }

    /**
     * Returns true when the menu mode was not changed this session, or when in restaurant mode the
     * current restaurant lacks a correct long id.
     */
    public boolean shouldShowOrderTypeDialog() {
        return !newMenuManager.getMenuModeWasChangedInSession()
                || (!newMenuManager.isDeliveryMode() && !newRestaurantRepository.getCurrentRestaurant().hasCorrectLongId());
    }

    /**
     * Offline, a ConnectException goes straight to the error handler and no request is made.
     * Online, the receipt request starts and then the loader is shown.
     */
    public void showHistoryOrderCheck() {
        final IMyOrder order = getMyOrderByMode();

        if (NetworkUtils.isNetworkAvailable(resourceManager.getContext())) {
            getDisposables().add(
                    ordersModel
                            .getHistoryOrderCheck(order.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    receipt -> onOrderReceiptLoaded(order, receipt),
                                    this::onHistoryOrderCheckError
                            )
            );

            getViewState().showLoader();
        } else {
            errorHandler.onError(new ConnectException(), null);
        }
    }

    /**
     * Только для аналитики
     **/
    public void showOrderDetailMapEvent() {
        analytics.logEvent(
                analytics.openScreenEvent("route")
        );
    }

    /**
     * Показать маршрут на карте
     **/
    public void showOrderRestaurantOnMap() {
        analytics.logEvent(
                analytics.event("route_btn").put("screen", "order_details")
        );

        IMyOrder selectedOrder = ordersModel.getSelectedOrder();

        // With no selected order, only the analytics event is logged.
        if (selectedOrder != null) {
            getDisposables().add(
                    restaurantCatalogRepository
                            .getRestaurantById(selectedOrder.getRestaurantID())
                            .subscribe(
                                    this::showRestaurantOnMapSuccess,
                                    this::onRestaurantOnMapError
                            )
            );
        }
    }

    /**
     * Tracking needs both the restaurant loaded by updateRestaurantInfo and a non-null order id.
     * Otherwise the call is silently skipped.
     */
    public void startGeofence(Long orderId) {
        if (orderRestaurant != null && orderId != null) {
            geofencesModel.trackOrderForRestaurant(
                    orderRestaurant,
                    orderId);
        }
    }

    public void stopGeofence(Long orderId) {
        geofencesModel.removeGeofenceFor(orderId);
    }

    /**
     * Stores or clears the per-order tracking flag keyed by currentOrderId. Enabling it also
     * subscribes to location updates.
     */
    public void updateLocationTrackingState(boolean isRequired) {
        if (isRequired) {
            prefsRepository.savePositionTrackingStateForOrder(currentOrderId);
            loadUserLocation();
        } else {
            prefsRepository.resetPositionTrackingStateForOrder(currentOrderId);
        }
    }

    /**
     * Default mode starts listening for order status only if the first render found a usable order
     * that was not refused. A refused order has already switched the screen to history mode.
     */
    public void useDefaultMode() {
        if (orderDetailMode == UNSET_MODE) {
            Logger2.i(TAG, "Use Default Mode");
            orderDetailMode = DEFAULT_MODE;
            isOrderUIStatusChangeForbidden = false;

            if (updateDefaultMode()) {
                startListenOrderStatus();
            }
        }
    }

    public void useHistoryMode() {
        if (orderDetailMode == UNSET_MODE) {
            Logger2.i(TAG, "Use History Mode");
            orderDetailMode = HISTORY_MODE;

            updateHistoryMode();
        }
    }

    /**
     * The repeat buttons are set up before any payment redirect the order may trigger.
     */
    public void viewCreated() {
        getViewState().initOrderRepeatBtns(this.isOrderRepeatable());

        proceedPaymentFlowIfNeeded();
    }

    private void onUserLocationReceived(LatLng latLng) throws Exception {
        getViewState().onNewUserLocation(latLng);
    }

    /**
     * Восстановить корзину из данных, которые пришли с сервера
     */
    private void repeatOrder(final IMyOrder myOrder, final boolean isDeliveryOrder) {
        // The result is delivered on the main thread. Both the success and error paths release
        // isRepeatOrderLocked.
        getDisposables().add(
                basketInteractor
                        .createItemsFromHistory(myOrder)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> onRepeatOrderSuccess(myOrder, isDeliveryOrder, result),
                                throwable -> onRepeatOrderError(throwable)
                        )
        );
    }

    private void onMenuModeChanged(NewMenuManager.MenuModeUpdate menuModeUpdate) throws Exception {
        getViewState().closeWithNewOrderType();
    }

    /**
     * The goods and total are always set. Discount data is shown only when the order allows it:
     * the money payment's bonus amount, plus the spent bonuses unless that entry's operation is
     * ADD. Otherwise the bonus display is reset to 0 with NONE and UNKNOWN.
     */
    private void setGoodsPriceBonusesByOrder(@NonNull final IMyOrder order) {
        showGoods(order);
        getViewState().setOrderTotalSum(order.getPrice().getActualPriceAsLong());
        if (order.isValidForShowDiscount()) {
            OrderDiscount realPayment = getRealPayment(order.getPaymentCallback());
            OrderDiscount bonusesPayment = getBonusesPayment(order.getPaymentCallback());

            if (realPayment != null) {
                getViewState()
                        .setBonuses(
                                realPayment.getActualBonusAmount(),
                                realPayment.getBonusType(),
                                realPayment.getOperation()
                        );
            }

            if (bonusesPayment != null && bonusesPayment.getOperation() != OrderDiscount.BonusOperation.ADD) {
                getViewState().setBonusesSpentAmount(
                        order.getPrice().getActualPriceAsLong(),
                        bonusesPayment.getActualBonusAmount(),
                        getBonusesLabel(bonusesPayment.getBonusType()),
                        null
                );
            }
        } else {
            getViewState().setBonuses(0L, BonusType.NONE, OrderDiscount.BonusOperation.UNKNOWN);

        }
    }

    /**
     * The message is set only when the cancel reason is non-empty, so a previously shown message
     * is not cleared here.
     */
    private void setNotAcceptedMessage(IMyOrder order) {
        if (!TextUtils.isEmpty(order.getCancelReason())) {
            getViewState().setNotAcceptedMessage(order.getCancelReason());
        }
    }

    /**
     * The pincode is set only for pickup orders that were not refused. The block is visible when
     * either the queue or the pin code is non-empty. A null or empty queue gets the empty-queue
     * state.
     */
    private void setQueueAndPincode(@NonNull final IMyOrder order) {
        boolean isDeliveryOrder = order.isDelivery();

        if (!order.getOrderStatus().isOrderRefused() && !isDeliveryOrder) {
            getViewState().setPincode(order.getOrderPincode());
        }

        if (order.getOrderQueue() == null || order.getOrderQueue().isEmpty()) {
            getViewState().setEmptyQueue();
        } else {
            getViewState().setQueue(order.getOrderQueue());
        }

        getViewState()
                .setPincodeAndQueueBlockVisible((order.getOrderQueue() != null && !order.getOrderQueue().isEmpty())
                        || (order.getPinCode() != null && !order.getPinCode().isEmpty()));
    }

    /**
     * History orders get a fixed title. Active orders get the resource prefix plus the queue, so
     * queue "42" yields the prefix followed by " 42", and an empty queue leaves the prefix alone.
     */
    private void setTitle(@NonNull final IMyOrder order, boolean isHistoryOrder) {
        String title;

        if (isHistoryOrder) {
            title = resourceManager.getString(2131887003);
        } else {
            String prefix = resourceManager.getString(2131887010);

            if (!TextUtils.isEmpty(order.getOrderQueue())) {
                prefix += " " + order.getOrderQueue();
            }

            title = prefix;
        }
        getViewState().setTitle(title);
    }

    private void showDeliveryTime(IMyOrder myOrder, int minutes) {
        getViewState().setApproximateDeliveryTime(getDeliveryTimeFormatted(myOrder, minutes));
    }

    /**
     * For delivery orders, each dish named DELIVERY_GOOD_NAME reports its price to
     * showDeliveryInfo, labelled by service type. The last such dish is removed after the loop,
     * because removing during the for-each would throw ConcurrentModificationException.
     */
    private void showGoods(IMyOrder order) {
        List<IDish> goods = order.getGoods();

        if (order.isDelivery()) {
            IDish deliveryGood = null;

            for (IDish good : goods) {
                if (good.getName().equalsIgnoreCase(DELIVERY_GOOD_NAME)) {
                    getViewState().showDeliveryInfo(
                            order.getDeliveryServiceType() == DeliveryServiceType.YANDEX_EDA ? resourceManager.getString(2131886605) : resourceManager.getString(2131886566),
                            good.getPrice().getActualPriceAsLong()
                    );
                    deliveryGood = good;
                }
            }

            if (deliveryGood != null) {
                goods.remove(deliveryGood);
            }
        }

        getViewState().setOrderContent(goods);
    }

    /**
     * Each order-state emission re-renders through updateMode. After subscribing, the model is
     * told to start checking the order.
     */
    private void startListenOrderStatus() {
        getDisposables().add(
                ordersModel
                        .getOrderStateSubject()
                        .subscribe(this::onActiveOrdersChanged)
        );

        ordersModel.startCheckingOrder();
    }

    /**
     * Returns false when there is no order or status (mode reset to UNSET) or when the order is
     * refused. In the refused case the mode is reset to UNSET so that useHistoryMode's guard
     * passes. Returns true otherwise, including when rendering is locked.
     */
    private boolean updateDefaultMode() {
        if (!isOrderUIStatusChangeForbidden) {
            final IMyOrder selectedOrder = ordersModel.getSelectedOrder();

            if (selectedOrder == null || selectedOrder.getOrderStatus() == null) {
                orderDetailMode = UNSET_MODE;
                return false;
            }

            if (selectedOrder.getOrderStatus().isOrderRefused()) {
                orderDetailMode = UNSET_MODE;
                getViewState().setPincode("");
                useHistoryMode();
                return false;
            }

            currentOrderId = selectedOrder.getId();

            setTitle(selectedOrder, false);

            if (selectedOrder.getOrderStatus() == OrderStatusType.DEFERRED && mCurrentOrderStatus !=
                    selectedOrder.getOrderStatus()) {
                getViewState().setUpCookingControllers(prefsRepository.getPositionTrackingStateByOrder(selectedOrder.getId()));
            }
            mCurrentOrderStatus = selectedOrder.getOrderStatus();

            // A SENT pickup order not yet sent to the kitchen and with a positive defer interval
            // is shown as DEFERRED. updateHistoryMode applies the same rule.
            if (mCurrentOrderStatus == OrderStatusType.SENT
                    && !selectedOrder.isSentKitchen()
                    && selectedOrder.getDeferTimeInterval() > 0
                    && !selectedOrder.isDelivery()) {
                mCurrentOrderStatus = OrderStatusType.DEFERRED;
            }

            updateOrderInfo(selectedOrder);
            updateRestaurantDistance(selectedOrder.getRestaurantID());

            getViewState().setUIStateByOrderStatus(mCurrentOrderStatus, selectedOrder.isDelivery(), selectedOrder.isIgnoreDeferrerStatusOrderType());
            setNotAcceptedMessage(selectedOrder);
            updateRestaurantInfo(selectedOrder);
            setGoodsPriceBonusesByOrder(selectedOrder);
        }

        return true;
    }

    /**
     * Renders like default mode but has no refusal check and no lock. With no selected order, the
     * mode goes back to UNSET so that a later useDefaultMode or useHistoryMode can pick again.
     */
    private void updateHistoryMode() {
        final IMyOrder selectedOrder = ordersModel.getSelectedOrder();

        if (selectedOrder != null) {
            Logger2.i(TAG, "Selected order: " + selectedOrder.getId().toString());
            mCurrentOrderStatus = selectedOrder.getOrderStatus();
            currentOrderId = selectedOrder.getId();

            setTitle(selectedOrder, true);

            updateOrderInfo(selectedOrder);
            updateRestaurantInfo(selectedOrder);
            updateRestaurantDistance(selectedOrder.getRestaurantID());

            setGoodsPriceBonusesByOrder(selectedOrder);

            if (mCurrentOrderStatus == OrderStatusType.SENT
                    && !selectedOrder.isSentKitchen()
                    && selectedOrder.getDeferTimeInterval() > 0
                    && !selectedOrder.isDelivery()) {
                mCurrentOrderStatus = OrderStatusType.DEFERRED;
            }

            getViewState().setUIStateByOrderStatus(mCurrentOrderStatus, selectedOrder.isDelivery(), selectedOrder.isIgnoreDeferrerStatusOrderType());

            setNotAcceptedMessage(selectedOrder);
        } else {
            Logger2.w(TAG, "No selected order, order is NULL");
            orderDetailMode = UNSET_MODE;
        }
    }

    /**
     * Any mode other than DEFAULT, including UNSET, uses history rendering.
     */
    private void updateMode() {
        if (orderDetailMode == DEFAULT_MODE)
            updateDefaultMode();
        else
            updateHistoryMode();
    }

    private void updateOrderInfo(IMyOrder order) {
        setQueueAndPincode(order);
        getViewState().setShowCheckBtnState(!order.isOffline());

        if (order.getDeliveryData() != null &&
                order.getDeliveryData().getComment() != null && !order.getDeliveryData().getComment().isEmpty()) {
            getViewState().setOrderComment(order.getDeliveryData().getComment());
            getViewState().setOrderCommentVisibility(true);
        } else {
            getViewState().setOrderCommentVisibility(false);
        }

        boolean isDeliveryOrder = order.isDelivery();
        getViewState().setCreateRouteButtonVisible(!isDeliveryOrder);

        showGoods(order);
    }

    /**
     * The server's min/max window is preferred. Otherwise, for a delivery order with no cached
     * time, the restaurant is fetched again by its coordinates to obtain the approximate time, and
     * errors are handled quietly.
     */
    private void updateRestaurantDeliveryTime(IMyOrder myOrder, IRestaurant restaurant) {
        if (myOrder.getDeliveryData() != null && myOrder.getDeliveryData().hasMinAndMaxDeliveryTimes()) {
            getViewState().setApproximateDeliveryTime(getDeliveryTimeFormatted(
                    myOrder,
                    myOrder.getDeliveryData().getMinDeliveryTimeMin(),
                    myOrder.getDeliveryData().getMaxDeliveryTimeMin()));
        } else if (mDeliveryTime == 0 && myOrder.isDelivery()) {
            getDisposables().add(
                    newRestaurantRepository
                            .getRestaurantByCoordinates(
                                    new Coordinates(
                                            restaurant.getLocation().latitude,
                                            restaurant.getLocation().longitude
                                    )
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    updatedRestaurant -> onDeliveryTimeLoaded(myOrder, updatedRestaurant),
                                    throwable -> errorHandler.onErrorQuiet(throwable)
                            )
            );
        }
    }

    private void updateRestaurantDistance(@NonNull Long restaurantId) {
        if (restaurantDistanceDisposable != null) {
            restaurantDistanceDisposable.dispose();
        }
        restaurantDistanceDisposable =
                newRestaurantRepository
                        .getRestaurantsDistanceChangedObservable()
                        .flatMap(restaurantsReloaded -> loadRestaurantForDistance(restaurantId, restaurantsReloaded))
                        .subscribe(this::onRouteDistanceLoaded);
        getDisposables().add(restaurantDistanceDisposable);
    }

    /**
     * doOnSuccess sits before observeOn, so orderRestaurant is saved before onRestaurantLoaded
     * runs on the main thread, ready for calls and geofencing.
     */
    private void updateRestaurantInfo(IMyOrder order) {
        getDisposables()
                .add(
                        restaurantCatalogRepository
                                .getRestaurantById(order.getRestaurantID())
                                .doOnSuccess(this::saveOrderRestaurant)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(restaurant -> onRestaurantLoaded(order, restaurant))
                );
    }

    private void updateRestaurantPhone(IRestaurant restaurant, IMyOrder myOrder) {
        boolean isDelivery = myOrder.isDelivery();

        getViewState().setRestaurantPhone(
                restaurant.getFormattedPhone(), isDelivery,
                myOrder.getDeliveryServiceType() == DeliveryServiceType.YANDEX_EDA,
                myOrder.getOrderStatus() == OrderStatusType.DELIVERING
        );
    }

    /**
     * An UNSET mode goes through useDefaultMode, which fixes DEFAULT mode and starts listening for
     * order status.
     */
    private void updateScreen() {
        if (orderDetailMode == HISTORY_MODE)
            updateHistoryMode();
        else if (orderDetailMode == DEFAULT_MODE)
            updateDefaultMode();
        else
            useDefaultMode();
    }

    /**
     * Предложить пользователю включить службы геолокации
     */
    public void askToActivateLocation() {
        // Without location permission this does nothing. With permission and the service off, it
        // resets the asked flag and subscribes once to GPS control. The location service is
        // started whenever permission is granted.
        if (PermissionUtils.hasLocationPermission(resourceManager.getContext())) {
            // проверяем включена ли служба гелокации

            if (!isLocationEnabled()) {
                locationModel.setUserRequestedAlready(false);

                if (!isGpsControlSubscribed) {
                    isGpsControlSubscribed = true;
                    getDisposables().add(
                            locationModel
                                    .getGpsControlObservable()
                                    .subscribe(this::onLocationResolutionRequired)
                    );
                }
            }

            locationModel.startLocationService(true);
        }
    }

    /**
     * The error handler is detached along with the view, so errors raised while the view is away
     * are not sent to that view.
     */
    @Override
    public void detachView(IOrderDetailActivityView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }

    @Override
    public void attachView(IOrderDetailActivityView view) {
        super.attachView(view);

        errorHandler.attachView(view);
    }

    /**
     * The window runs from half the minutes to the full minutes, using integer division. For
     * example, 40 gives createdAt+20 to +40 min, and 45 gives +22 to +45 min.
     */
    private String getDeliveryTimeFormatted(IMyOrder myOrder, int minutes) {
        return String.format(
                "%s - %s",
                DateUtil.formatTime(new DateTime(myOrder.getCreatedAt().getMillis() + minutes / 2 * 60 * 1000)),
                DateUtil.formatTime(new DateTime(myOrder.getCreatedAt().getMillis() + minutes * 60 * 1000))
        );
    }

    /**
     * Opens the payment web view only when a redirect URL is present and the order is created but
     * not confirmed. A "vtb_multi_bonus" entry logs the start event to both analytics channels and
     * sets the return path. Otherwise the path stays null.
     */
    private void proceedPaymentFlowIfNeeded() {
        final IMyOrder unconfirmedOrder = ordersModel.getSelectedOrder();

        if (unconfirmedOrder == null) {
            return;
        }
        if (!TextUtils.isEmpty(unconfirmedOrder.getPaymentRedirectUrl()) &&
                unconfirmedOrder.getOrderStatus().isOrderCreatedButNotConfirmed()) {
            String returnUrlPath = null;
            for (OrderDiscount orderDiscount : unconfirmedOrder.getPaymentCallback()) {
                if (orderDiscount.getTypeAsStringForCancelPayment().equals("vtb_multi_bonus")) {
                    final IAnalyticsEvent event = new AnalyticsEvent("vtb_pay_started")
                            .put("order_id", unconfirmedOrder.getId());
                    analytics.logEvent(event);
                    analytics.logAmplitudeEvent(event);
                    returnUrlPath = "vtb/return";
                }
            }
            this.getViewState().showPaymentRedirectWebView(unconfirmedOrder.getId(), unconfirmedOrder.getPaymentRedirectUrl(), returnUrlPath);
        }
    }
}
