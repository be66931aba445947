/*
 * Drives a popup shown while the cart total is not above the delivery minimum: it works out how
 * much more must be added and offers recommended items to add. On creation it loads cached
 * recommendations, computes the shortfall, starts relaying recommendation events, watches
 * order-check status and logs a screen view. Adding a recommended item updates the cart, patches
 * that item in state and recomputes the shortfall. Once the total exceeds the minimum, a Success
 * result is emitted. Every exit sends SetResult first and then ClosePopup, both on the same event
 * hub.
 */
package ru.welnonix.feature.cartV2.min_order_price

import analytics.screen.EventSource
import app.analytics3.AnalyticsLogger
import app.callbacks2.CartItemLookup
import app.cart.command.SendChangeCartUseCase
import restaurant.GetDeliveryRestaurantDataUseCase
import app.events.EventHub
import eventhub.createEventHub
import events.EventsProvider
import app.events2.RelayEventBus
import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase
import recommendation.CartEventsStream
import recommendation.RecommendationEventPublisher
import recommendation.RecommendationEventSender
import recommendation.RecommendationsSource
import app.resources.StringResources
import rx.observeOnMain
import rx.subscribeOnIo
import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.recommendations.RecommendationEventState
import ru.welnonix.feature.cart.my_order.data.CartItemToUiMapper
import cart.CartItemUi
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.util.extension.appendSpace
import state.store.StateHub
import statehub.createStateHub
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MinOrderPriceVm @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val errorHandler: ErrorHandler,
    private val resourceManager: StringResources,
    private val cartInteractor: CartInteractor,
    private val getDeliveryRestaurantDataUseCase: GetDeliveryRestaurantDataUseCase,
    private val sendMindboxChangeCartUseCase: SendChangeCartUseCase,
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val getCartItemUseCase: CartItemLookup,
    private val observeOrderCheckStatusUseCase: ObserveOrderCheckStatusUseCase,
    private val getCartRecommendationsUseCase: RecommendationsSource,
    private val observeCartRecommendationEventUseCase: CartEventsStream,
    private val setCartRecommendationEventStateUseCase: RecommendationEventPublisher,
    private val sendCartRecommendationEventUseCase: RecommendationEventSender,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
) : DisposingVm<MinOrderPriceState>(), EventsProvider {

    /**
     * State starts from MinOrderPriceState defaults and changes only through changeState.
     */
    override val stateHub: StateHub<MinOrderPriceState> =
        createStateHub(this, StateHub, initialState = MinOrderPriceState())
    /**
     * Carries one-shot actions to the view through observeEvents.
     */
    private val eventHub = createEventHub(this, this, EventHub)

    /**
     * The first recommendation load reads from cache. The true flag on the sum update lets the
     * open-popup analytics event fire only from here.
     */
    init {
        updateRecommendations(true)
        updateRequiredAdditionalSum(true)
        observeCartRecommendationEvent()
        observeOrderCheckStatus()
        cartAnalyticsLogger.logDeliveryMinPriceScreenViewEvent()
    }

    override fun observeEvents(): RelayEventBus {
        // Exposes the hub's stream as the RelayEventBus type that observeEvents returns.
        return eventHub.observe() as RelayEventBus
    }

    /**
     * As on every exit path, the result is emitted before ClosePopup.
     */
    fun handleButtonClick() {
        eventHub.emit(MinOrderPriceAction.SetResult(result = PopupResult.RequestShowMenu))
        eventHub.emit(MinOrderPriceAction.ClosePopup)
    }

    fun handleCloseAction() {
        eventHub.emit(MinOrderPriceAction.SetResult(result = PopupResult.Cancel))
        eventHub.emit(MinOrderPriceAction.ClosePopup)
    }

    /**
     * Marks loading, records the up-sale with a fixed source label, adds the item through the
     * interactor and applies the returned status. The change-cart notification is then sent on the
     * IO scheduler, and its result is ignored. isLoading is cleared in the doFinally of
     * updateRecommendations.
     */
    fun handleRecommendedItemClick(cartItemUi: CartItemUi) {
        changeState { copy(isLoading = true) }
        analyticsStorageInteractor.addUpSale(
            goodId = cartItemUi.rootDish.publicId.toLong(),
            goodName = cartItemUi.rootDish.name,
            source = "КОРЗИНА (доставка, добор)",
            price = cartItemUi.rootDish.price.actualPriceAsLong,
        )
        // The change status is returned directly from this call on the calling thread, so it can
        // be applied straight away.
        val result = cartInteractor.addRecommendedGood(cartItemUi)
        handleCartChangeResultStatus(cartItemUi, result)
        sendMindboxChangeCartUseCase.invoke()
            .subscribeOnIo()
            .subscribe()
            .connect()
    }

    /**
     * Prefers the interactor's menu-check minimum over the restaurant's. For example, a menu check
     * of 800 and a restaurant minimum of 500 give 800, while a null menu check gives 500. When the
     * menu check is null, the restaurant value is passed to GeneralPrice even if it is null too.
     */
    private fun getMinDeliveryPrice(minRestaurantPrice: Long?): IPrice {
        return cartInteractor.minOrderSumMenuCheck?.let {
            GeneralPrice(it)
        } ?: GeneralPrice(minRestaurantPrice)
    }

    private fun handleCartChangeResultStatus(
        cartItemUi: CartItemUi,
        result: CartChangeContentLocal,
    ) {
        // OK and MERGE refresh the item and recompute the shortfall. REMOVED zeroes the item's
        // count and recomputes. Any other status leaves state unchanged.
        when (result.changeStatus) {
            CartChangeResultStatus.OK, CartChangeResultStatus.MERGE -> {
                // If the lookup finds nothing, the recommendation in state stays as it was, but
                // the sum is still recomputed.
                getCartItemUseCase.findCartItem(cartItemUi.localId)
                    ?.let { updateCartItemIfNeeded(CartItemToUiMapper.getCartUIWrapper(it)) }
                updateRequiredAdditionalSum()
            }

            CartChangeResultStatus.REMOVED -> {
                removeItem(cartItemUi)
                updateRequiredAdditionalSum()
            }

            else -> Unit
        }
    }

    private fun isCartPriceFits(minRestaurantPrice: Long?): Boolean {
        val minDeliveryPrice = getMinDeliveryPrice(minRestaurantPrice).actualPriceAsLong
        val currentPrice = cartInteractor.totalCartPrice.actualPriceAsLong

        // The comparison is strict: a cart of exactly 500 against a 500 minimum does not fit, so
        // the popup stays open.
        return currentPrice > minDeliveryPrice
    }

    private fun logOpenPopupEvent() {
        // The logged text is the title, a space, then the description formatted with
        // state.minOrderPrice. It is called after changeState has been given the new minimum.
        analytics.logEvent(
            OpenPopupEvent(
                source = EventSource.EMPTY,
                text = buildString {
                    append(resourceManager.getString(R.string.cart_error_popup_title_text))
                    appendSpace()
                    append(
                        resourceManager.getFormattedString(
                            R.string.cart_and_order_additional_sum_description,
                            state.minOrderPrice.actualPriceAsString
                        )
                    )
                }
            )
        )
    }

    /**
     * Each event is sent. A failed send is reported quietly and turned into completion, so one
     * error does not end the flatMapCompletable stream for later events.
     */
    private fun observeCartRecommendationEvent() {
        observeCartRecommendationEventUseCase.invoke()
            .flatMapCompletable { event ->
                sendCartRecommendationEventUseCase.sendEvent(event)
                    .doOnError(errorHandler::onErrorQuiet)
                    .onErrorComplete()
            }
            .subscribe()
            .connect()
    }

    private fun observeOrderCheckStatus() {
        observeOrderCheckStatusUseCase.invoke()
            .subscribeOnIo()
            .observeOnMain()
            .subscribe { checkStatus ->
                if (checkStatus.state == -1 || checkStatus.state == 1) {
                    // With the default isFromCache of false, this reload does not read from cache.
                    updateRecommendations()
                }
            }.connect()
    }

    private fun removeItem(item: CartItemUi) {
        changeState {
            // The count is zeroed in place on matching items, and the same list instance is put
            // back into the copied state.
            recommendations.forEach { if (it.localId == item.localId) it.rootDish.count = 0 }
            copy(recommendations = recommendations)
        }
    }

    private fun updateCartItemIfNeeded(item: CartItemUi) {
        changeState {
            // Replaces each recommendation with a matching localId by the fresh item and keeps the
            // list order.
            copy(recommendations = recommendations.map { if (it.localId == item.localId) item else it })
        }
    }

    /**
     * Loads on IO and applies the result on main. Only CartItemUi entries are kept. If the result
     * carries an event, it is republished in RENDER state. Errors are reported quietly, and
     * isLoading is cleared on both success and failure.
     */
    private fun updateRecommendations(isFromCache: Boolean = false) {
        getCartRecommendationsUseCase.loadRecommendations(isFromCache)
            .subscribeOnIo()
            .observeOnMain()
            .doFinally { changeState { copy(isLoading = false) } }
            .subscribe({
                changeState { _ -> copy(recommendations = it.dtos.filterIsInstance<CartItemUi>()) }
                it.event?.let { event ->
                    setCartRecommendationEventStateUseCase.publishEvent(event.changeState(RecommendationEventState.RENDER))
                }
            }, errorHandler::onErrorQuiet).connect()
    }

    /**
     * Reads the restaurant minimum synchronously. It then either ends the popup with Success or
     * stores the minimum and the shortfall.
     */
    private fun updateRequiredAdditionalSum(isFirstUpdate: Boolean = false) {
        val restaurantData = getDeliveryRestaurantDataUseCase.invoke()
        val minRestaurantPrice = restaurantData.minimalOrderPrice
        if (isCartPriceFits(minRestaurantPrice)) {
            eventHub.emit(MinOrderPriceAction.SetResult(PopupResult.Success))
            eventHub.emit(MinOrderPriceAction.ClosePopup)
        } else {
            val minDeliveryPrice = getMinDeliveryPrice(minRestaurantPrice)

            // The shortfall is the minimum minus the cart total. For example, an 800 minimum with
            // a 650 cart stores 150 as requiredAdditionalPrice. The result of minusPrice is
            // asserted non-null.
            val price = GeneralPrice(minDeliveryPrice.actualPriceAsLong)
                .minusPrice(cartInteractor.totalCartPrice)

            changeState {
                copy(minOrderPrice = minDeliveryPrice, requiredAdditionalPrice = price!!)
            }

            // Only the first computation from init logs the open-popup event; recomputations after
            // items are added do not.
            if (isFirstUpdate) {
                logOpenPopupEvent()
            }
        }
    }
}
