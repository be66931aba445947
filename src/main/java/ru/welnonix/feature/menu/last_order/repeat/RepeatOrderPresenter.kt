/*
 * Drives the repeat-last-order screen: it loads the last order, re-checks its dishes, prices the
 * dishes that are still available and shows either pickup restaurant info or delivery address and
 * delivery-time info. The order is loaded in onFirstViewAttach, and then initObservers starts the
 * restaurant and address streams. Each relevant emission runs updateOrderInfo, which refreshes the
 * flags, the titles, the items and the pickup or delivery info. Every change goes through
 * setOrderViewState, which pushes the whole RepeatOrderViewState to the view. Most changes also
 * pass through disableButtonIfNeeded, which recomputes whether the repeat button is blocked.
 * onRepeatClicked copies the order history into the cart and then opens the cart.
 */
package ru.welnonix.feature.menu.last_order.repeat

import app.analytics.address.AddressResultEvent
import app.analytics.address.AddressSelectEvent
import app.analytics.address.AddressesScreenViewEvent
import app.analytics3.AnalyticsLogger
import app.cart.command.IsCartEnabledByOrderStatusUseCase2 as IIsCartEnabledByOrderStatusUseCase
import cart.CartItemUi
import app.interactor.CartAddressesInteractor
import deliveryaddress.GetDeliveryAddressesFromLocalUseCase as IGetDeliveryAddressesFromLocalUseCase
import deliverygrades.GetDeliveryGradesUseCase as IGetDeliveryGradesUseCase
import analytics.screen.EventSource
import ui.expandable.ExpandableData
import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import moxy.InjectViewState
import network.AppNetworkManager as NetworkManager
import app.util.optional.getOrNull
import app.feature.interactor.OrderManager
import ordertype.IsDeliveryOrderTypeSelectedUseCase as IIsDeliveryOrderTypeSelectedUseCase
import ordertype.OrderAddressRequirementUseCase as IOrderAddressRequirementUseCase
import app.resources.StringResources as ApplicationResourceManager
import restaurant.GetCurrentRestaurantUseCase as IGetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import restaurantevents.ChangeRestaurantClickEvent
import ru.welnonix.common.analytics.event.RepeatOrderClickEvent
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.exception.dish_detail.HaveMaxLimitActiveOrdersException
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.delivery.grades.DeliveryAvailabilityStatus
import ru.welnonix.domain.model.delivery.grades.DeliveryTimeGradesInfo
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.cart.my_order.data.CartItemToUiMapper
import ru.welnonix.feature.menu.last_order.repeat.view.RepeatOrderState
import rx.subscribeOnIo as subscribeOnIoCompletable
import schedulers.SchedulerProvider
import rx.android.scheduler.MainThreadSchedulers.mainThread

@InjectViewState
class RepeatOrderPresenter @Inject constructor(
    private val cartInteractor: CartInteractor,
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val resourceManager: ApplicationResourceManager,
    private val errorHandler: ErrorHandler,
    private val ordersInteractor: OrderManager,
    private val getDeliveryGradesUseCase: IGetDeliveryGradesUseCase,
    private val analytics: AnalyticsLogger,
    private val networkManager: NetworkManager,
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val getCurrentRestaurantUseCase: IGetCurrentRestaurantUseCase,
    private val isOrderAddressFilledUseCase: IOrderAddressRequirementUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IIsDeliveryOrderTypeSelectedUseCase,
    private val getDeliveryAddressesFromLocalUseCase: IGetDeliveryAddressesFromLocalUseCase,
    private val isCartEnabledByOrderStatusUseCase: IIsCartEnabledByOrderStatusUseCase,
    private val recommendationEventsInteractor: RecommendationEventsInteractor
) : BasePresenter<RepeatOrderView>() {

    /**
     * The order being repeated. It is read once, on first attach. If it stays null,
     * updateOrderItems returns early and onRepeatClicked does nothing.
     */
    private var order: IMyOrder? = null
    /**
     * The single copy of screen state that every update derives from with copy(). It starts as
     * EMPTY so that setOrderViewState can detect the first real change.
     */
    private var orderViewState: RepeatOrderViewState = RepeatOrderViewState.EMPTY

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The null check keeps an order that is already set, so a repeated first attach does not
        // load it again.
        if (order == null) order = ordersInteractor.getLastOrder()
        // The observers can call updateOrderInfo at once: the address stream starts with the
        // current address. That path reads order, so order must be loaded before this call.
        initObservers()
    }

    /**
     * Re-checks the order's dishes through checkItemsFromHistory and maps them to UI items. It
     * sets both loading flags while subscribed and then replaces goods and orderPrice in one state
     * update.
     */
    private fun updateOrderItems() {
        val order = order ?: return
        val disposable = cartInteractor
            .checkItemsFromHistory(order, ArrayList(), ArrayList(), ArrayList())
            .map { newItems ->
                newItems.map { cartItem -> CartItemToUiMapper.getCartUIWrapper(cartItem) }
            }
            .observeOn(mainThread())
            .doOnSubscribe { setOrderViewState(disableButtonIfNeeded(orderViewState.copy(
                isStateLoading = true,
                isBtnLoading = true
            ))) }
            .subscribe({ newItems ->
                // calculate price
                val actualPrice = calculateActualPrice(newItems)
                // map ui models
                val uiItems = newItems.map { item ->
                    val isOldItemExpanded =
                        orderViewState.goods.firstOrNull { it.data.localId == item.localId }
                            ?.isExpanded
                            ?: false

                    // Expansion is carried over by localId. Example: an item with localId 5 that
                    // was expanded stays expanded after the reload, and items not present before
                    // start collapsed.
                    ExpandableData(item, isOldItemExpanded)
                }

                // Both loading flags are cleared in the same copy, so disableButtonIfNeeded can
                // unblock the button in this same update.
                setOrderViewState(
                    disableButtonIfNeeded(
                        orderViewState.copy(
                            goods = uiItems,
                            orderPrice = actualPrice,
                            isStateLoading = false,
                            isBtnLoading = false
                        )
                    )
                )

                // The connectivity check runs only after a successful reload, so the items are
                // shown before the no-internet error is reported.
                if (!networkManager.isConnected()) {
                    errorHandler.onError(NoInternetException())
                }
            }, { errorHandler.onError(it) })

        connect(disposable)
    }

    /**
     * Sums actualPriceAsLong over available root dishes only, and an unavailable dish adds 0.
     * Example: available 25000 plus unavailable 10000 gives 25000. An empty list gives
     * GeneralPrice(0).
     */
    private fun calculateActualPrice(newItems: List<CartItemUi>): IPrice {
        return newItems.sumOf { it.rootDish.takeIf { item -> item.isAvailable }?.priceWithChild?.actualPriceAsLong ?: 0L }
            .let { actualPriceFromWrappers -> GeneralPrice(actualPriceFromWrappers) }
    }

    /**
     * Two streams trigger updateOrderInfo. Restaurant changes count only while pickup is selected,
     * and address changes count only while delivery is selected. The filters are checked on each
     * emission, so switching the order type changes which stream drives the refresh.
     */
    private fun initObservers() {
        val disposableRestaurant = observeCurrentRestaurantUseCase()
            .distinctUntilChanged()
            .observeOn(mainThread())
            .filter { !isDeliveryOrderTypeSelectedUseCase() }
            .subscribe({ updateOrderInfo() }, { errorHandler.onErrorQuiet(it) })
        connect(disposableRestaurant)

        // startWith emits the current address before any change, so delivery mode fills the screen
        // right away. The distinctUntilChanged key is getOrNull(), so an empty Optional keys to
        // null and two empty values in a row are collapsed into one.
        val disposableAddress = deliveryAddressInteractor.getCurrentAddressObservable()
            .startWith(
                Optional.ofNullable(deliveryAddressInteractor.getCurrentDeliveryAddress())
            )
            .distinctUntilChanged { addr -> addr.getOrNull() }
            .observeOn(mainThread())
            .filter { isDeliveryOrderTypeSelectedUseCase() }
            .subscribe {
                updateOrderInfo()
            }
        connect(disposableAddress)
    }

    /**
     * Writes the flags first, so that the disableButtonIfNeeded calls in the later steps already
     * see the current isRestaurantSelectionNeeded.
     */
    private fun updateOrderInfo() {
        val isDeliveryOrderType = isDeliveryOrderTypeSelectedUseCase()
        val isNeedToBeSelected = isRestaurantOrAddressSelectionNeeded()
        setOrderViewState(
            disableButtonIfNeeded(
                orderViewState.copy(
                    isRestaurantSelectionNeeded = isNeedToBeSelected,
                    isDelivery = isDeliveryOrderType
                )
            )
        )

        prepareTitles()
        updateOrderItems()
        updateGradesInfo()
    }

    private fun updateGradesInfo() {
        if (isDeliveryOrderTypeSelectedUseCase()) {
            updateDeliveryGrades()
        } else {
            updatePickupGradesInfo()
        }
    }

    private fun updatePickupGradesInfo() {

        // A restaurant counts as unavailable if any one of three conditions holds: its menu is
        // blocked, it is inactive, or it is not mobile. Otherwise a null open or close time is
        // shown as an empty string.
        fun prepareTimeSlots(restaurant: IRestaurant): RepeatOrderState {
            val isNotAvailable = restaurant.isBlockedByMenuNotExists || !restaurant.isActive || !restaurant.isMobile
            return if (isNotAvailable) {
                RepeatOrderState.Unavailable
            } else {
                RepeatOrderState.PickupInfo(
                    openTime = restaurant.openTime.orEmpty(),
                    closedTime = restaurant.closeTime.orEmpty()
                )
            }
        }
        // Read synchronously, so pickup info has no loading shimmer, unlike delivery.
        val restaurant = getCurrentRestaurantUseCase()
        setOrderViewState(
            orderViewState.copy(
                repeatOrderAddressState = prepareTimeSlots(restaurant)
            )
        )
    }

    /**
     * While loading, the address area shows Shimmer. Any error is turned into NoInfo without
     * reaching errorHandler. Each state goes through disableButtonIfNeeded, because the button
     * depends on isHighlighted of the address state.
     */
    private fun updateDeliveryGrades() {
        val disposable = getDeliveryGradesUseCase()
            .subscribeOn(SchedulerProvider.io())
            .observeOn(mainThread())
            .doOnSubscribe {
                setOrderViewState(disableButtonIfNeeded(orderViewState.copy(repeatOrderAddressState = RepeatOrderState.Shimmer)))
            }
            .subscribe({ deliveryGradesInfo ->
                setOrderViewState(
                    disableButtonIfNeeded(orderViewState.copy(repeatOrderAddressState = prepareGradesAddressDeliveryInfo(deliveryGradesInfo))),
                )
            }, {
                setOrderViewState(
                    disableButtonIfNeeded(
                        orderViewState.copy(
                            repeatOrderAddressState = RepeatOrderState.NoInfo
                        )
                    )
                )
            })
        connect(disposable)
    }

    private fun prepareGradesAddressDeliveryInfo(deliveryGradesInfo: DeliveryTimeGradesInfo): RepeatOrderState {
        // Both times must be non-zero. Example: AVAILABLE with minTime 30 and maxTime 0 gives
        // Idle, not DeliveryInfo. maxTime is only checked and is not passed on.
        val hasTimeInfo = deliveryGradesInfo.minTime != 0 && deliveryGradesInfo.maxTime != 0
        return when (deliveryGradesInfo.status) {
            DeliveryAvailabilityStatus.AVAILABLE -> {
                if (hasTimeInfo) {
                    RepeatOrderState.DeliveryInfo(
                        minimalDeliveryPrice = deliveryGradesInfo.minimalDeliveryPrice,
                        minDeliveryTime = deliveryGradesInfo.minTime,
                        averageDeliveryTime = deliveryGradesInfo.averageTime
                    )
                } else {
                    RepeatOrderState.Idle
                }
            }
            else -> {
                // Every status other than AVAILABLE maps to Empty2, whatever the times are.
                RepeatOrderState.Empty2
            }
        }
    }

    /**
     * Selection is needed when the address or restaurant requirement is not filled for the current
     * order type.
     */
    private fun isRestaurantOrAddressSelectionNeeded() = !isOrderAddressFilledUseCase.isFilled(
        isDeliveryOrderTypeSelectedUseCase()
    )

    /**
     * The state is assigned before handleFirstStateChange runs, so the popup logic reads the new
     * state. Only a change away from an EMPTY state counts as first.
     */
    private fun setOrderViewState(value: RepeatOrderViewState) {
        val isFirstOrderViewStateChange =
            orderViewState == RepeatOrderViewState.EMPTY && value != orderViewState
        orderViewState = value
        viewState.updateScreenState(orderViewState)
        if (isFirstOrderViewStateChange) {
            handleFirstStateChange()
        }
    }

    private fun handleFirstStateChange() {
        // This runs on whichever state first differs from EMPTY. That state can come from the
        // flags-only update in updateOrderInfo, before an address is filled in, and then the last
        // branch is taken.
        val hasAddressData =
            orderViewState.address?.isNotBlank() == true && !orderViewState.isRestaurantSelectionNeeded
        // string resource ids of the popup title
        logOpenPopupEvent(
            resourceManager.getString(
                when {
                    // Chooses one of three popup titles: address known and delivery available,
                    // address known only, or everything else.
                    hasAddressData && orderViewState.repeatOrderAddressState.isDeliveryAvailable -> {
                        2131953029
                    }
                    hasAddressData -> {
                        2131953030
                    }
                    else -> {
                        2131953031
                    }
                }
            )
        )
    }

    /**
     * The expression groups as ((no available goods or address not highlighted) and no selection
     * needed) or either loading flag. Example: all goods unavailable, no selection needed and
     * nothing loading gives blocked. The same goods with selection needed gives unblocked. An
     * empty goods list counts as no available goods.
     */
    private fun disableButtonIfNeeded(
        orderViewState: RepeatOrderViewState
    ): RepeatOrderViewState {
        val isAnyGoodLeft: Boolean = orderViewState.goods.any { item -> item.data.rootDish.isAvailable }
        val isAddressHighlighted = orderViewState.repeatOrderAddressState.isHighlighted
        return orderViewState.copy(
            isRepeatBlocked = (!isAnyGoodLeft || !isAddressHighlighted) && !orderViewState.isRestaurantSelectionNeeded || orderViewState.isStateLoading || orderViewState.isBtnLoading
        )
    }

    private fun prepareTitles() {
        val isDelivery = isDeliveryOrderTypeSelectedUseCase()
        // Delivery uses the current or last address asynchronously, and the title is null if none
        // exists. Pickup uses the restaurant name synchronously. Neither path recomputes
        // isRepeatBlocked, because that flag does not depend on the address field.
        if (isDelivery) {
            deliveryAddressInteractor.getCurrentOrLastDeliveryAddress()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(mainThread())
                .subscribe({ address ->
                    setOrderViewState(
                        orderViewState.copy(
                            address = address.getOrNull()?.title,
                            isDelivery = true
                        )
                    )
                }, { Logger.e(it) })
                .let { connect(it) }
        } else {
            val restaurant = getCurrentRestaurantUseCase()
            setOrderViewState(
                orderViewState.copy(
                    address = restaurant.name,
                    isDelivery = false
                )
            )
        }
    }

    fun changeRestaurant() {
        analytics.logEvent(ChangeRestaurantClickEvent(EventSource.ORDER_REPEAT))
        viewState.changeRestaurant()
    }

    /**
     * In delivery mode the locally stored addresses are loaded. If any address is active, the
     * address chooser opens; otherwise the add-address screen opens. In pickup mode the restaurant
     * change opens directly, without the click event that changeRestaurant logs.
     */
    fun onChangeAddress() {
        if (isDeliveryOrderTypeSelectedUseCase()) {
            getDeliveryAddressesFromLocalUseCase()
                .toObservable()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(mainThread())
                .doOnSubscribe { analytics.logEvent(AddressSelectEvent(EventSource.ORDER_REPEAT)) }
                .subscribe { addresses ->
                    if (addresses.any { it.isActive }) {
                        analytics.setCartEvent(AddressesScreenViewEvent::class, EventSource.OTHER)
                        viewState.changeAddress()
                    } else {
                        analytics.setCartEvent(AddressResultEvent::class, EventSource.ORDER_REPEAT)
                        viewState.showAddDeliveryAddress()
                    }
                }
                .let { connect(it) }
        } else {
            viewState.changeRestaurant()
        }
    }

    fun onDishClick(dish: ExpandableData<CartItemUi>) {
        // Taps on unavailable dishes are ignored.
        if (!dish.data.rootDish.isAvailable) return
        // The copied list keeps the same item objects, and refresh() is called on the one whose
        // localId matches. The state is pushed without disableButtonIfNeeded, so isRepeatBlocked
        // is kept as it was.
        orderViewState.copy(
            goods = orderViewState.goods.map {
                if (it.data.localId == dish.data.localId) {
                    it.refresh()
                }
                it
            }
        ).apply {
            setOrderViewState(this)
        }
    }

    fun onRepeatClicked() {
        // When isCartEnabledByOrderStatusUseCase returns false, the max-active-orders error is
        // shown instead. Otherwise the repeat runs only for a non-null order whose isRepeatable is
        // true, and any other case does nothing.
        if (!isCartEnabledByOrderStatusUseCase()) {
            errorHandler.onError(HaveMaxLimitActiveOrdersException())
        } else {
            order
                ?.takeIf { it.isRepeatable }
                ?.also { repeatOrder() }
        }
    }

    /**
     * saveOrderHistoryToCart runs on the IO scheduler, with the button in loading state while
     * subscribed. On success the analytics event gets the goods count, the count of unavailable
     * goods and the price divided by 100 as a float (123450 becomes 1234.5). On failure only the
     * button loading flag is cleared and a message is shown.
     */
    private fun repeatOrder() {
        val disposable = Observable
            .fromCallable {
                cartInteractor.saveOrderHistoryToCart()
            }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(mainThread())
            .doOnSubscribe {
                setOrderViewState(
                    disableButtonIfNeeded(
                        orderViewState.copy(isBtnLoading = true)
                    )
                )
            }
            .subscribe({
                analytics.logEvent(RepeatOrderClickEvent(
                    EventSource.ORDER_REPEAT,
                    order?.goods.orEmpty().size,
                    order?.goods?.count { !it.isAvailable } ?: 0,
                    (order?.getPrice()?.actualPriceAsLong ?: 0).toFloat() / 100
                ))
                // The view is closed before the cart is opened.
                viewState.closeView()
                viewState.openCart()

                // Each dish of the order, available or not, is marked LAST_ORDER before its
                // add-to-cart event is sent.
                order?.goods?.forEach { item ->
                    item.sourceType = SourceType.LAST_ORDER
                    sendRecSystemAddToCartEvent(item)
                }
            }, {
                setOrderViewState(
                    disableButtonIfNeeded(
                        orderViewState.copy(isBtnLoading = false)
                    )
                )
                viewState.showInfoMessage(Message(resourceManager.getString(2131952391)))
                Logger.e(it)
            })
        connect(disposable)
    }

    private fun logOpenPopupEvent(popupTitle: String) {
        analytics.logEvent(OpenPopupEvent(
            EventSource.MENU,
            popupTitle
        ))
    }

    /**
     * Sends a fire-and-forget add-to-cart event on IO. Its subscription is passed to connect, like
     * every other subscription in this presenter.
     */
    private fun sendRecSystemAddToCartEvent(dishItem: IDish) {
        recommendationEventsInteractor.sendAddToCartEvent(dishItem)
            .subscribeOnIoCompletable()
            .subscribe()
            .let { connect(it) }
    }
}
