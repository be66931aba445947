/*
 * Drives the order details screen: viewCreated shows the order from the order manager's cache or
 * loads it by id, then re-reads it on every change of the active orders. loadOrder reads orderId
 * and the polling start reads isFollowingStatus, so the setters and mode calls must come before
 * viewCreated. showOrder is the one place that turns an order into view calls, and it also starts
 * the restaurant load, the one-time feedback request and the one-time Yandex Pay launch. The shown
 * order and restaurant live in fields that most user actions read, returning early while they are
 * null. Each Rx chain delivers on the main thread before it touches viewState.
 */
package ru.welnonix.feature.order.detail

import android.content.Context
import app.analytics3.AnalyticsLogger
import app.feature.interactor.OrderManager
import app.location.LocationProcessing
import com.yandex.pay.MerchantData
import com.yandex.pay.MerchantId
import com.yandex.pay.MerchantName
import com.yandex.pay.YPayApiEnvironment
import com.yandex.pay.YPayConfig
import common.counters.BooleanSource
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Maybe
import javax.inject.Inject
import moxy.InjectViewState
import repository.RestaurantRepository
import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.common.analytics.event.ActiveOrderCouponClickEvent
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.domain.interactor.LorleBexInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.guest_happiness.dish.DishFeedbackAnswerForm
import ru.welnonix.domain.model.guest_happiness.FeedbackAnswerParameter
import ru.welnonix.domain.model.order.DeliveryTime
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.guest_happiness.model.FeedbackResult
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.model.api.api_interface.OrderStatusType
import rx.android.scheduler.MainThreadSchedulers.mainThread
import schedulers.SchedulerProvider

/**
 * Shows one order: the one selected in the orders list, or the one a deep link names. The order is
 * read again from the order manager each time the active orders change, so the screen follows the
 * order's status until it is closed.
 */
@InjectViewState
class OrderDetailsActivityPresenter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ordersInteractor: OrderManager,
    private val restaurantRepository: RestaurantRepository,
    private val locationProcessing: LocationProcessing,
    private val lorleBexInteractor: LorleBexInteractor,
    private val appPrefsForCurrentUserInteractor: ProfileDataInteractor,
    private val analytics: AnalyticsLogger,
    private val isTelnoTiaEnabled: BooleanSource,
) : BasePresenter<OrderDetailsView>() {

    /**
     * Null means the screen shows the order manager's selected order instead of one named by id.
     */
    private var orderId: Long? = null
    private var isFromDeeplink = false
    /**
     * Read only by useDefaultMode, so useHistoryMode has to be called first for it to turn off the
     * status following.
     */
    private var isHistoryMode = false
    private var isTrackingAllowed = false
    /**
     * True by default; when false, viewCreated does not start the order manager's polling.
     */
    private var isFollowingStatus = true

    /**
     * The order last passed to showOrder; null until the first one arrives, and the user actions
     * return early while it is null.
     */
    private var order: IMyOrder? = null
    /**
     * Id of the order the Yandex Pay flow was launched for, so repeated refreshes of the same
     * order do not launch it again.
     */
    private var telnoTiaLaunchedForOrderId: Long? = null
    /**
     * Restaurant of the shown order, reused by loadRestaurant while the id matches and read by the
     * map and support call actions.
     */
    private var restaurant: IRestaurant? = null
    /**
     * Set before the feedback request starts, so the forms are requested at most once per
     * presenter, even if that request fails.
     */
    private var isFeedbackRequested = false

    fun setOrderId(orderId: Long) {
        this.orderId = orderId
    }

    fun setIsFromDeeplink(isFromDeeplink: Boolean) {
        this.isFromDeeplink = isFromDeeplink
    }

    fun useHistoryMode() {
        isHistoryMode = true
    }

    /**
     * The order is followed live unless the screen was opened from the history.
     */
    fun useDefaultMode() {
        // Example: useHistoryMode then useDefaultMode gives false and no polling; useDefaultMode
        // alone leaves it true.
        isFollowingStatus = !isHistoryMode
    }

    /**
     * Loads the order, then follows the active orders: each poll re-reads the order so its status
     * and prices stay current.
     */
    fun viewCreated() {
        // Loads first so that order gets set; refreshOrder returns early until it is.
        loadOrder()
        // Every emission of the order state re-reads the order through refreshOrder; the emitted
        // value itself is ignored.
        ordersInteractor.orderStateSubject
            .observeOn(mainThread())
            .subscribe({ refreshOrder() }, Logger::e)
            .connect()
        if (isFollowingStatus) {
            ordersInteractor.startCheckingOrder()
        }
    }

    private fun loadOrder() {
        val id = orderId
        // With an id, the cached order of that id is tried first, then the selected order; without
        // an id, only the selected order.
        val cached = id?.let(ordersInteractor::getOrder) ?: ordersInteractor.getSelectedOrder()
        // A cached order with another id is rejected, so a stale selection is not shown; with no
        // id any selected order will do.
        if (cached != null && (id == null || cached.id == id)) {
            showOrder(cached)
            return
        }
        // Nothing cached and no id to load by leaves nothing to show, so the screen closes.
        if (id == null) {
            viewState.close(false)
            return
        }
        viewState.showLoader()
        // Loads by id over the network; doFinally hides the loader on success and on error alike.
        ordersInteractor.getOrderById(id)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(mainThread())
            .doFinally { viewState.hideLoader() }
            .subscribe(
                { loaded ->
                    ordersInteractor.setSelectedOrder(loaded)
                    showOrder(loaded)
                },
                { error ->
                    Logger.e(error)
                    // A failed load closes the screen instead of leaving it empty.
                    viewState.close(false)
                },
            )
            .connect()
    }

    /**
     * The order as the last poll of the active orders found it; a finished order is read from the
     * history or the selection.
     */
    private fun refreshOrder() {
        // Nothing to refresh until the first order has been shown.
        val current = order ?: return
        // Looks in the cached active orders first; an order no longer active falls back to the
        // lookup by id and then to the selected order.
        ordersInteractor.cachedActiveOrders
            .observeOn(mainThread())
            .subscribe({ active ->
                val fresh = active.firstOrNull { it.id == current.id }
                    ?: ordersInteractor.getOrder(current.id) ?: ordersInteractor.getSelectedOrder()
                // The id check keeps a fallback selected order that belongs to another order off
                // this screen.
                if (fresh != null && fresh.id == current.id) {
                    showOrder(fresh)
                }
            }, Logger::e)
            .connect()
    }

    /**
     * Runs on every load and refresh, so each step must bear repeating: the restaurant is reused
     * from its field, and feedback and Yandex Pay are guarded by their flags.
     */
    private fun showOrder(order: IMyOrder) {
        this.order = order
        ordersInteractor.setSelectedOrder(order)
        // An order without a status is shown as just created.
        val status = order.orderStatus ?: OrderStatusType.CREATED

        viewState.setTitle(orderTitle(order))
        viewState.setQueue(order.orderQueue ?: "")
        // The queue block shows only when the order has a non-empty queue value and is not yet
        // inactive.
        viewState.setQueueBlockVisible(!order.orderQueue.isNullOrEmpty() && !status.isInactive)
        viewState.setOrderContent(order.goods)
        viewState.setOrderTotalSum(order.price?.actualPriceAsLong ?: 0L)
        // The total falls back to 0 when the order has no price.
        viewState.renderTelnoTiaBadge(isTelnoTiaOrder(order), order.price?.actualPriceAsLong ?: 0L)
        viewState.setOrderCostWithDiscount(order.cartCost.toLong(), order.cartCostDiscount.toLong())
        viewState.updateServiceFee(order.serviceFee)
        order.deliveryPrice?.let { price ->
            viewState.showDeliveryInfo(context.getString(R.string.delivery_cost), price)
        }
        viewState.setUIStateByOrderStatus(
            status,
            order.orderNumber,
            order.isDelivery,
            order.isIgnoreDeferrerStatusOrderType,
            order.cancelReason,
            order.cancelReasonRefund,
            order.crownAmountCancel ?: 0,
        )
        if (order.isDelivery) viewState.showApproximateDeliveryTime(deliveryTime(order, status))
        // Repeat is offered only for a repeatable order that is already inactive.
        viewState.initOrderRepeatBtns(order.isRepeatable && status.isInactive)
        // Needs more than one payment callback: two show the bill button, one does not.
        viewState.initOrderBillBtn(order.paymentCallback.size > 1)
        // The check button shows once the order is paid and no longer waiting for confirmation.
        viewState.setShowCheckBtnState(status.isPayed && !status.isOrderCreatedButNotConfirmed)
        // The route button is for pickup orders still in progress; delivery orders never show it.
        viewState.setCreateRouteButtonVisible(!order.isDelivery && !status.isInactive)
        if (status.isDeferred && !order.isIgnoreDeferrerStatusOrderType) {
            viewState.setUpCookingControllers(isTrackingAllowed)
        }
        // Hides the start-cooking views for inactive orders and for every delivery order;
        // onRestaurantLoaded shows them for a deferred pickup order.
        if (!status.isActive || order.isDelivery) {
            viewState.hideStartCookingViews()
        }
        // Runs on each refresh; a new request is made only when the restaurant id differs from the
        // cached one.
        loadRestaurant(order)
        // Feedback is requested when the order is closed successfully or taken, and only on the
        // first such refresh.
        if (!isFeedbackRequested && (status == OrderStatusType.SUCCESS_CLOSE || status == OrderStatusType.TAKEN)) {
            loadFeedback(order)
        }
        launchTelnoTiaFlowIfNeeded(order, status)
    }

    /** The delivery window from the order's time and its min/max minutes; the courier map is offered as the remote configuration says. */
    private fun deliveryTime(order: IMyOrder, status: OrderStatusType): DeliveryTime {
        val data = order.deliveryData
        // Adds the minutes to the creation time and formats it as HH:mm: createdAt 12:10 with 25
        // minutes gives 12:35; a missing time or minute value gives an empty string.
        fun at(minutes: Int?) = minutes?.let { order.createdAt?.plusMinutes(it)?.toString("HH:mm") }.orEmpty()
        // Courier contact counts as present only for a non-empty courier phone, and a missing late
        // flag counts as not late.
        return DeliveryTime(status, order.deliveryServiceType, order.createdAt, at(data?.minDeliveryTimeMin), at(data?.maxDeliveryTimeMin),
            data?.isLate ?: false, !data?.courierPhone.isNullOrEmpty(), App.getGlobalEntryPoint().getConfiguration().isCourierOnMapEnabled)
    }

    /**
     * Needs both the feature switch on and an order paid with Yandex Pay.
     */
    private fun isTelnoTiaOrder(order: IMyOrder): Boolean =
        isTelnoTiaEnabled.invoke() && order.paymentMethod == PaymentMethod.YANDEX_PAY

    /**
     * An order paid with Yandex Pay that still waits for its payment opens the Yandex Pay flow on
     * its payment URL, once per order; the result comes back to the screen.
     */
    private fun launchTelnoTiaFlowIfNeeded(order: IMyOrder, status: OrderStatusType) {
        val paymentUrl = order.paymentRedirectUrl
        // Skips orders that are not Yandex Pay, have no payment URL, are past the
        // waiting-for-confirmation state, or were launched already.
        if (!isTelnoTiaOrder(order) || paymentUrl.isNullOrEmpty() || !status.isOrderCreatedButNotConfirmed ||
            telnoTiaLaunchedForOrderId == order.id
        ) {
            return
        }
        // Marked before the launch, so a refresh arriving during the flow does not launch it
        // twice.
        telnoTiaLaunchedForOrderId = order.id
        // The production server picks the production environment; any other server, or a context
        // that is not App, picks the sandbox.
        val environment = if ((context as? App)?.serverType == ServerType.ProdType) {
            YPayApiEnvironment.PROD
        } else {
            YPayApiEnvironment.SANDBOX
        }
        val merchantData = MerchantData(
            MerchantId(context.getString(R.string.merchant_id)),
            MerchantName(context.getString(R.string.app_name)),
            null,
        )
        viewState.launchTelnoTiaFlow(YPayConfig(merchantData, environment), paymentUrl)
    }

    /**
     * A taken order asks once for feedback: the questions of the feedback server in the popup, or
     * the summary of the feedback given before.
     */
    private fun loadFeedback(order: IMyOrder) {
        // Set up front, so a failing or empty request is not repeated on the next refresh.
        isFeedbackRequested = true
        // The feedback calls take an Int, so the Long id is narrowed with toInt.
        val orderId = order.id.toInt()
        // Both forms must arrive: Maybe.zip completes without a value when either source is empty,
        // and then nothing is shown.
        Maybe.zip(
            lorleBexInteractor.getOrderFeedbackForm(orderId),
            lorleBexInteractor.getDishFeedbackForm(orderId),
        ) { orderForms, dishForms -> orderForms to dishForms }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(mainThread())
            .subscribe(
                { (orderForms, dishForms) ->
                    if (!orderForms.feedbackPassed) {
                        // Feedback not yet given opens the questions.
                        viewState.showLorleBexPopup(orderForms, dishForms)
                    } else {
                        // Feedback already given shows a summary built from the stored questions
                        // and answers.
                        viewState.addReviewSummaryFragment(
                            FeedbackResult(
                                orderId,
                                orderForms.orderParameters,
                                orderForms.answerOrderParameters,
                                dishForms.dishForms,
                                dishForms.answerDishForms,
                                true,
                            ),
                        )
                    }
                },
                Logger::e,
            )
            .connect()
    }

    private fun orderTitle(order: IMyOrder): String {
        val title = context.getString(
            if (order.isDelivery) R.string.order_details_title_with_delivery else R.string.order_details_title,
        )
        // With title T and number 42 this gives "T 42"; without a number the trim drops the
        // trailing space and gives "T".
        return "$title ${order.orderNumber ?: ""}".trim()
    }

    private fun loadRestaurant(order: IMyOrder) {
        // An order without a restaurant id loads no restaurant.
        val restaurantId = order.restaurantID ?: return
        // The same restaurant as before is reused without a new request.
        if (restaurant?.id == restaurantId) {
            onRestaurantLoaded(order, restaurant!!)
            return
        }
        restaurantRepository.getRestaurantById(restaurantId)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(mainThread())
            .subscribe(
                { loaded ->
                    restaurant = loaded
                    onRestaurantLoaded(order, loaded)
                },
                Logger::e,
            )
            .connect()
    }

    private fun onRestaurantLoaded(order: IMyOrder, restaurant: IRestaurant) {
        // Uses the same CREATED default as showOrder.
        val status = order.orderStatus ?: OrderStatusType.CREATED
        viewState.setRestaurantPhone(restaurant.formattedPhone, order.isDelivery, status.isRefused)
        // The start-cooking controls need the restaurant, so they are shown here, for deferred
        // pickup orders.
        if (status.isDeferred && !order.isDelivery) {
            viewState.showStartCookingViews(order, restaurant)
        }
    }

    /**
     * False when no order is shown or it has no status.
     */
    fun isOrderRefused(): Boolean = order?.orderStatus?.isRefused == true

    fun showOrderRestaurantOnMap() {
        val current = restaurant ?: return
        val location = current.location ?: return
        viewState.showRestaurantOnMap(current, locationProcessing.getLastCoordinates())
    }

    fun showCourierOnMap() {
        // The restaurant's location is the point handed to the courier map; without a restaurant
        // or location nothing happens.
        val coordinates = restaurant?.location?.let { Coordinates(it.latitude, it.longitude) } ?: return
        viewState.showCourierOnMap(coordinates)
    }

    fun callCourier() {
        val phone = order?.deliveryData?.courierPhone
        // No call starts when there is no order or the courier phone is missing or empty.
        if (!phone.isNullOrEmpty()) {
            viewState.startCourierCallToIntent(phone)
        }
    }

    fun onCallSupportPhoneClick() {
        val phone = restaurant?.formattedPhone
        // No call starts while the restaurant is not loaded or has no phone.
        if (!phone.isNullOrEmpty()) {
            viewState.startSupportCallToIntent(phone)
        }
    }

    /**
     * Sends a deferred order to the kitchen at once.
     */
    fun cookOrderNow() {
        val current = order ?: return
        viewState.showLoader()
        // On success the cooked order becomes the shown one and polling restarts so the screen
        // follows its new status; on failure the old order stays and a default error message
        // shows.
        ordersInteractor.cookOrder(current)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(mainThread())
            .doFinally { viewState.hideLoader() }
            .subscribe(
                { cooked ->
                    ordersInteractor.setSelectedOrder(cooked)
                    ordersInteractor.startCheckingOrder()
                    showOrder(cooked)
                },
                { error ->
                    Logger.e(error)
                    viewState.showInfoMessage(Message(context.getString(R.string.error_default)))
                },
            )
            .connect()
    }

    fun cancelOrder() {
        val current = order ?: return
        viewState.showLoader()
        ordersInteractor.cancelDeferredOrder(current)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(mainThread())
            .doFinally { viewState.hideLoader() }
            .subscribe(
                {
                    // Polling restarts and the screen closes; on error the screen stays open with
                    // a default message.
                    ordersInteractor.startCheckingOrder()
                    viewState.close(false)
                },
                { error ->
                    Logger.e(error)
                    viewState.showInfoMessage(Message(context.getString(R.string.error_default)))
                },
            )
            .connect()
    }

    fun setDeferredStatusUI() {
        // Uses the last value given to updateLocationTrackingState, false until then.
        viewState.setUpCookingControllers(isTrackingAllowed)
    }

    fun updateLocationTrackingState(isRequired: Boolean) {
        isTrackingAllowed = isRequired
    }

    /** The cart that the repeat button fills with the order's dishes. */
    @Inject
    lateinit var cartInteractor: CartInteractor

    /**
     * Puts the order's dishes back into the cart as the menu has them now; when some are gone or changed, the user
     * is asked first whether to go on without them.
     */
    fun onRepeatMyOrderClick() {
        val current = order ?: return
        ordersInteractor.setSelectedOrder(current)
        // The screen closes only when every dish was put back; otherwise the dialog gets the
        // partial result.
        cartInteractor.createItemsFromHistory(current)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(mainThread())
            .subscribe({ result ->
                if (result.isFullySuccess) viewState.close(false) else viewState.showOrderChangedDialog(result)
            }, Logger::e)
            .connect()
    }

    fun continueHistoryOrderClick() {
        // Saves the order's history items into the cart, then closes.
        cartInteractor.saveOrderHistoryToCart()
        viewState.close(false)
    }

    fun changeHistoryOrderItemsClick() {
        viewState.close(false)
    }

    /**
     * Loads the payment receipt of the order; a loaded receipt enables the check button.
     */
    fun showHistoryOrderCheck() {
        val current = order ?: return
        // On failure the check button is turned off, so the receipt is not asked for again from
        // it.
        ordersInteractor.getHistoryOrderCheck(current.id)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(mainThread())
            .subscribe(
                { html ->
                    viewState.showOrderReceipt(html, current.id, current.paymentCallback.size > 1)
                },
                { error ->
                    Logger.e(error)
                    viewState.setShowCheckBtnState(false)
                },
            )
            .connect()
    }

    fun showLifeLinePopup() {
        viewState.showLifeLinePopup()
    }

    fun openLifeLineActivity() {
        viewState.openLifeLineActivity()
    }

    fun showLifeLinePayScreen(donateAmount: Long) {
        // Needs an order id, from the shown order or from setOrderId, before anything opens.
        val id = order?.id ?: orderId ?: return
        // Only a positive amount opens the pay screen.
        if (donateAmount > 0) {
            viewState.openLifeLinePayScreen(donateAmount)
        }
    }

    fun showCrownsSnackForLastOrder() {
        // The crowns alert waits CROWNS_ALERT_DELAY_MS, 1000 ms, before it shows.
        viewState.showCrownsAlertWithDelay(CROWNS_ALERT_DELAY_MS)
    }

    fun logOpenPopupEvent(popupName: String) {
        // An anonymous event named open_popup carries the popup name under popup_name.
        analytics.logEvent(object : AnalyticsEvent(OPEN_POPUP_EVENT) {}.put(POPUP_NAME_KEY, popupName))
    }

    fun logOpenTipsOfferPopupEvent() {
        logOpenPopupEvent(TIPS_POPUP_NAME)
    }

    fun logActiveOrderCouponClickEvent(couponText: String) {
        val current = order ?: return
        // With a promo delivery offer its name and id are logged; without one, the coupon text and
        // id 0.
        val offer = ordersInteractor.promoDeliveryOffer
        analytics.logEvent(
            ActiveOrderCouponClickEvent(
                orderStatus = ActiveOrderCouponClickEvent.toDisplayText(current.orderStatus ?: OrderStatusType.CREATED),
                couponName = offer?.name ?: couponText,
                couponId = offer?.id ?: 0,
                orderType = if (current.isDelivery) DELIVERY_ORDER_TYPE else RESTAURANT_ORDER_TYPE,
                orderMethod = null,
                timeLimitText = couponText,
            ),
        )
    }

    fun saveOrderIdWhereTipsDialogWasShown(orderId: Long) {
        appPrefsForCurrentUserInteractor.updateTimestamp(orderId)
    }

    fun onTipsAcceptClick() {
        val url = order?.netmonetUrl
        // Nothing opens without a tips link.
        if (!url.isNullOrEmpty()) {
            viewState.openTipsWebView(url)
        }
    }

    /**
     * Tips are offered for a finished order that has a tips link and has not been offered them.
     */
    fun checkWhetherTipsAvailable(): Boolean {
        val current = order ?: return false
        // All three must hold: a tips link, an inactive status, and the order not yet marked; an
        // order without a status gives false.
        return !current.netmonetUrl.isNullOrEmpty() &&
            current.orderStatus?.isInactive == true &&
            !appPrefsForCurrentUserInteractor.isMarked(current.id)
    }

    /**
     * Sends the order answers and then the dish answers, both marked as the final feedback.
     */
    fun sendFinalOrderFeedback(
        orderId: Int,
        orderAnswerParams: List<FeedbackAnswerParameter>,
        dishesAnswerForms: List<DishFeedbackAnswerForm>,
    ) {
        // The dish answers are sent only after the order answers succeed; the review fragment
        // hides after both, and an error at either step is only logged.
        lorleBexInteractor.sendOrderFeedbackForm(orderId, orderAnswerParams, true)
            .flatMap { lorleBexInteractor.sendDishFeedbackForm(orderId, dishesAnswerForms, true) }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(mainThread())
            .subscribe({ viewState.hideOrderReviewFragment() }, Logger::e)
            .connect()
    }

    fun loadUserLocation() {
        // Each location the request gives is handed to the screen.
        locationProcessing.requestLocation()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(mainThread())
            .subscribe({ viewState.onNewUserLocation(it) }, Logger::e)
            .connect()
    }

    /**
     * Enabled only while the location service reports READY.
     */
    fun isLocationEnabled(): Boolean =
        locationProcessing.getServiceState() == LocationProcessing.LocationServiceState.READY

    /**
     * Restarts location updates; when the device settings must change, the screen is asked to
     * show the system dialog.
     */
    fun askToActivateLocation() {
        // Subscribes to the resolution events before the restart that may raise one; take(1)
        // passes only the first to the screen.
        locationProcessing.getResolutionEvents()
            .take(1)
            .observeOn(mainThread())
            .subscribe({ viewState.requestGoogleApiExceptionResolve(it) }, Logger::e)
            .connect()
        locationProcessing.restart(true)
    }

    /**
     * Tracks the car position while the order is cooked: location updates run in high accuracy
     * until tracking stops.
     */
    fun startGeofence(orderId: Long?) {
        // Does nothing without an order id or before tracking has been allowed through
        // updateLocationTrackingState.
        if (orderId == null || !isTrackingAllowed) return
        locationProcessing.setHighAccuracyPaused(false)
        locationProcessing.restart(true)
    }

    fun stopGeofence(orderId: Long?) {
        if (orderId == null) return
        locationProcessing.setHighAccuracyPaused(true)
    }

    private companion object {
        const val CROWNS_ALERT_DELAY_MS = 1000
        const val OPEN_POPUP_EVENT = "open_popup"
        const val POPUP_NAME_KEY = "popup_name"
        const val TIPS_POPUP_NAME = "tips_offer"
        const val DELIVERY_ORDER_TYPE = "delivery"
        const val RESTAURANT_ORDER_TYPE = "restaurant"
    }
}
