/*
 * Drives the cart's delivery minimum-order popup. It compares the cart total with a minimum order
 * sum, then either shows the minimum and the remaining amount or closes the view once the total is
 * above it. It also loads recommended dishes, trying cached ML results first and falling back to
 * default recommends when the cart is empty, the ML list is empty or the request fails. Adding a
 * recommended dish goes through the cart interactor, and the resulting change status updates the
 * view and reruns the minimum-order check. Recommendation events travel through the shared
 * cartEventSubject: this presenter pushes RENDER events into it and forwards REQUEST, RESPONSE and
 * RENDER events to the matching send calls.
 */
package ru.welnonix.feature.cart.details.delivery.minorder

import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase
import restaurant.GetDeliveryRestaurantDataUseCase
import analytics.screen.EventSource
import schedulers.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID
import cart.CartItemUi
import moxy.InjectViewState
import app.cart.command.SendChangeCartUseCase
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.RecommendationsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.recommendations.CartRecommendDtos
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent
import ru.welnonix.domain.model.recommendations.RecommendationEventState
import ru.welnonix.feature.base.BasePresenter
import ru.welnonix.feature.cart.my_order.data.CartItemToUiMapper
import app.analytics3.AnalyticsLogger
import app.callbacks2.CartItemLookup
import rx.android.scheduler.MainThreadSchedulers
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import rx.observeOnMain as observeOnMainObservable
import rx.subscribeOnIo as subscribeOnIoCompletable
import rx.subscribeOnIo as subscribeOnIoObservable
import javax.inject.Inject

@InjectViewState
class CartDeliveryMinOrderPricePresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val cartInteractor: CartInteractor,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getDeliveryRestaurantDataUseCase: GetDeliveryRestaurantDataUseCase,
    private val sendMindboxChangeCartUseCase: SendChangeCartUseCase,
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val getCartItemUseCase: CartItemLookup,
    private val observeOrderCheckStatusUseCase: ObserveOrderCheckStatusUseCase,
) : BasePresenter<CartDeliveryMinOrderView>() {

    /**
     * Must be assigned before any recommendation request fails, because the error callback in
     * subscribeOnRecommends reads it, and reading an unassigned lateinit property throws.
     */
    lateinit var errorHandler: ErrorHandler

    fun onActionBtnClick() {
        viewState.closeCartAndGoToMenu()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // These run once, on the first attach only; when the view attaches again, Moxy replays the
        // stored view state and none of these calls are repeated.
        getRecommendations()
        updateMinOrderState()
        observeOrderCheckStatus()
        subscribeOnRecSystemEvent()
    }

    fun addRecommendedDish(dish: CartItemUi) {
        analyticsStorageInteractor.addUpSale(
            dish.rootDish.publicId.toLong(),
            dish.rootDish.name,
            "КОРЗИНА (доставка, добор)",
            dish.rootDish.price.actualPriceAsLong,
        )
        // The change result is applied to the view synchronously, before the change-cart event is
        // sent; that send runs on IO and its outcome is not observed here.
        onCartItemChanged(dish, cartInteractor.addRecommendedGood(dish))
        sendMindboxChangeCartUseCase()
            .subscribeOnIoCompletable()
            .subscribe()
            .connect()
    }

    fun trackOpenPopup(popupTitle: String) {
        logOpenPopupEvent(popupTitle)
    }

    private fun updateMinOrderState() {
        // For non-delivery order types the method returns without touching the view.
        if (!isDeliveryOrderTypeSelectedUseCase()) return

        val minRestaurantSum = getDeliveryRestaurantDataUseCase().minimalOrderPrice
        // With a minimum of 1000, a total of 1200 closes the view, while a total of 700 goes to
        // the else branch and shows 1000 plus restPrice.
        if (isBelowMinOrderSum(minRestaurantSum)) {
            viewState.close()
        } else {
            val minPrice = resolveMinOrderPrice(minRestaurantSum)
            // restPrice is the minimum with the current cart total taken off through minusPrice.
            val restPrice = GeneralPrice(minPrice.actualPriceAsLong).minusPrice(cartInteractor.totalCartPrice)
            viewState.updateUIState(
                minPrice.getFormattedActualPriceAsString(false),
                restPrice.actualPriceAsString,
            )
        }
    }

    /**
     * Keeps the ML event (or null) attached to the default recommends so that a RENDER event can
     * still be reported for it.
     */
    private fun getDefaultRecommendations(event: RecommendationCartEvent?): Observable<CartRecommendDtos> =
        cartInteractor.getDefaultRecommends()
            .map { dtos -> CartRecommendDtos(dtos, event) }
            .subscribeOn(SchedulerProvider.io())

    private fun getRecommendations() {
        // A new ML request with a random UUID is subscribed only when the cached lookup completes
        // empty.
        val recommendRequest = recommendationsInteractor.tryGettingCachedCartRecommendationsFromML()
            .switchIfEmpty(
                recommendationsInteractor.getCartRecommendationsFromML(UUID.randomUUID().toString()),
            )

        subscribeOnRecommends(recommendRequest)
    }

    private fun logOpenPopupEvent(title: String) {
        val event = OpenPopupEvent(EventSource.CART_STEP_2, title)
        analytics.logOrder(event)
    }

    /**
     * Skips the cache, so each refresh sends a new ML request with a new UUID.
     */
    private fun refreshRecommends() {
        val recommendRequest = recommendationsInteractor
            .getCartRecommendationsFromML(UUID.randomUUID().toString())

        subscribeOnRecommends(recommendRequest)
    }

    /**
     * The menu-check minimum takes priority: with a menu check of 1500 and a restaurant minimum of
     * 1000 the result is 1500. The restaurant value, which may itself be null, is used only when
     * minOrderSumMenuCheck is null.
     */
    private fun resolveMinOrderPrice(minRestaurantSum: Long?): IPrice =
        cartInteractor.minOrderSumMenuCheck
            ?.let { GeneralPrice(it) }
            ?: GeneralPrice(minRestaurantSum)

    private fun subscribeOnRecSystemEvent() {
        // Creates a single long-lived subscription on the shared subject; each event becomes one
        // send call matching its state, and IDLE events are ignored.
        recommendationEventsInteractor.cartEventSubject.subscribe { event ->
            when (event.state) {
                RecommendationEventState.REQUEST ->
                    recommendationEventsInteractor.sendCartRequestEvent(event).subscribe().connect()

                RecommendationEventState.RESPONSE ->
                    recommendationEventsInteractor.sendCartResponseEvent(event).subscribe().connect()

                RecommendationEventState.RENDER ->
                    recommendationEventsInteractor.sendCartRenderEvent(event).subscribe().connect()

                RecommendationEventState.IDLE -> Unit
            }
        }.connect()
    }

    private fun subscribeOnRecommends(recommendsSingle: Single<CartRecommendDtos>) {
        // For an empty cart the ML result is used only for its event, and the dishes shown are
        // always the defaults. In both branches an error falls back to the defaults with a null
        // event, so no RENDER event is emitted.
        val recommendsObservable = (if (cartInteractor.isCartEmpty()) {
            recommendsSingle.flatMapObservable { dtos ->
                getDefaultRecommendations(dtos.event)
            }
                .onErrorResumeNext(getDefaultRecommendations(null))
        } else {
            // For a non-empty cart the ML dishes are shown unless the list is empty.
            recommendsSingle
                .flatMapObservable { dtos ->
                    if (dtos.dtos.isEmpty()) {
                        getDefaultRecommendations(dtos.event)
                    } else {
                        Observable.just(dtos)
                    }
                }
                .onErrorResumeNext(getDefaultRecommendations(null))
        }).subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())

        recommendsObservable.subscribe({ recDtos ->
            viewState.setAdditionalDishes(recDtos.dtos)
            // Only ML-backed results carry an event. Its RENDER copy goes back into
            // cartEventSubject, where subscribeOnRecSystemEvent turns it into sendCartRenderEvent.
            recDtos.event?.let {
                recommendationEventsInteractor.cartEventSubject.onNext(
                    it.changeState(
                        RecommendationEventState.RENDER,
                        null,
                    ),
                )
            }
        }, { error -> errorHandler.onErrorQuiet(error) }).connect()
    }

    /**
     * The comparison is strict: a total equal to the minimum returns false and the view stays
     * open, while 1001 against a minimum of 1000 returns true and updateMinOrderState closes the
     * view.
     */
    private fun isBelowMinOrderSum(minRestaurantDeliverySum: Long?): Boolean =
        cartInteractor.totalCartPrice.actualPriceAsLong > resolveMinOrderPrice(minRestaurantDeliverySum).actualPriceAsLong

    private fun onCartItemChanged(
        good: CartItemUi,
        result: CartChangeContentLocal,
    ) {
        // Any status other than OK, MERGE or REMOVED leaves both the view and the minimum-order
        // state unchanged.
        when (result.changeStatus) {
            CartChangeResultStatus.OK, CartChangeResultStatus.MERGE -> {
                // If the lookup by localId finds nothing, only the item update is skipped; the
                // minimum-order state is still recomputed.
                getCartItemUseCase.findCartItem(good.localId)?.let { item ->
                    val uiEntity = CartItemToUiMapper.getCartUIWrapper(item)
                    viewState.updateRecommendedItemsOnItemChanged(uiEntity)
                }
                updateMinOrderState()
            }

            CartChangeResultStatus.REMOVED -> {
                viewState.updateRecommendedItemsOnItemRemoved(good.localId)
                updateMinOrderState()
            }

            else -> Unit
        }
    }

    private fun observeOrderCheckStatus() {
        // Each emission is checked on its own, so every -1 or 1 state starts another refresh;
        // earlier refresh subscriptions are not cancelled or merged.
        observeOrderCheckStatusUseCase()
            .subscribeOnIoObservable()
            .observeOnMainObservable()
            .subscribe { menuCheck ->

                // Order check states that trigger a recommendations refresh
                val statusOk =
                    menuCheck.state == -1 || menuCheck.state == 1

                if (statusOk) refreshRecommends()
            }.connect()
    }

}
