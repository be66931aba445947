/*
 * Drives the basket popup for delivery orders whose total is below the minimum order price. It
 * shows how much is still missing and lists recommended dishes that can be added. The min-price
 * figure comes from the menu-check minimum, or else the restaurant's delivery minimum. It is
 * recomputed after each successful add, and the view is closed once the basket total passes it.
 * Recommendations come from the ML interactor with a default list as fallback, and every render is
 * published as an event on a shared subject that this presenter also consumes and forwards.
 */
package ru.welnonix.feature.basket.details.delivery

import analyticsevents.AnalyticsActionName
import analyticsevents.AnalyticsItem.AnalyticsEventType
import analyticsevents.AnalyticsUpsaleEvents
import analyticsevents.PopupOpenEvent
import analyticsevents.UpsaleDishAddedEvent
import basketevents.AdditionalDishesEmptyEvent
import cartsteps.CartStep
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID
import mainscheduler.MainThreadScheduler
import moxy.InjectViewState
import ordertype.CurrentOrderTypeInteractor
import ru.welnonix.common.analytics.AnalyticsBuilderFactory
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.MindboxAnalyticsInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.RecommendationsInteractor
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.basket.BasketChangeContentLocal
import ru.welnonix.domain.model.order.basket.BasketChangeResultStatus
import ru.welnonix.domain.model.order.basket.BasketItemDTO
import ru.welnonix.domain.model.recommendations.BasketRecommendDtos
import ru.welnonix.domain.model.recommendations.RecommendationBasketEvent
import ru.welnonix.domain.model.recommendations.RecommendationEventState
import ru.welnonix.feature.base.BasePresenter
import schedulers.BackgroundScheduler
import usecase.GetDeliveryRestaurantDataUseCase

@InjectViewState
class BasketDeliveryMinOrderPricePresenter(
    private val analytics: AnalyticsTracker,
    private val basketInteractor: BasketInteractor,
    private val userSettingsInteractor: UserSettingsInteractor,
    private val mindboxInteractor: MindboxAnalyticsInteractor,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val currentOrderTypeInteractor: CurrentOrderTypeInteractor,
    private val getDeliveryRestaurantDataUseCase: GetDeliveryRestaurantDataUseCase,
) : BasePresenter<BasketDeliveryMinOrderPriceView>() {

    /**
     * Set from outside after construction; any recommendation error that reaches the subscriber
     * would throw UninitializedPropertyAccessException if this is still unset.
     */
    lateinit var errorHandler: ErrorHandler

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        getRecommendations()

        updateMinOrderPriceUi()
        // Each emission from the menu-check status subject triggers a fresh, uncached
        // recommendations request.
        basketInteractor.updateBasketItemStatusSubjectOnMenuCheck
            .subscribeOn(BackgroundScheduler.io())
            .subscribe { refreshRecommends() }
            .connect()

        // Subscribed after getRecommendations, so a RENDER event emitted by an immediate,
        // synchronous result would not be forwarded.
        subscribeToRecommendationEvents()
    }

    private fun updateMinOrderPriceUi() {
        // Pickup orders skip this entirely, so the view is neither closed nor updated for them.
        if (currentOrderTypeInteractor.isDelivery()) {
            val minRestaurantSum: Long? =
                getDeliveryRestaurantDataUseCase
                    .invoke()
                    .minimalOrderPrice

            // Closing depends on isMinimumReached's strict comparison, so a total exactly equal to
            // the minimum keeps the popup open.
            if (isMinimumReached(minRestaurantSum)) {
                viewState.close()
            } else {
                // Example: with a minimum of 1000 and a basket total of 700, rest is 1000 - 700 =
                // 300, and that value is shown beside the formatted minimum.
                val minOrderPrice: IPrice = resolveMinOrderPrice(minRestaurantSum)
                val rest: IPrice =
                    GeneralPrice(minOrderPrice.actualPriceAsLong)
                        .minusPrice(basketInteractor.getTotalBasketPrice())

                viewState.updateUIState(
                    minOrderPrice.getFormattedActualPriceAsString(false),
                    rest.getActualPriceAsString(),
                )
            }
        }
    }

    /**
     * Wraps the interactor's default dishes in a BasketRecommendDtos, attaching the given ML
     * event. That event may be null, in which case no RENDER event is later emitted.
     */
    private fun getDefaultRecommendations(
        recommendationBasketEvent: RecommendationBasketEvent?,
    ): Observable<BasketRecommendDtos> =
        basketInteractor
            .defaultRecommends
            .map { BasketRecommendDtos(it, recommendationBasketEvent) }
            .subscribeOn(BackgroundScheduler.io())

    /**
     * The cached ML result is used when present; only an empty cache falls through to a new
     * request tagged with a random request id.
     */
    private fun getRecommendations() {
        val recommends =
            recommendationsInteractor
                .tryGettingCachedBasketRecommendationsFromML()
                .switchIfEmpty(
                    recommendationsInteractor.getBasketRecommendationsFromML(
                        requestId = UUID.randomUUID().toString(),
                    ),
                )

        subscribeOnRecommends(recommendsSingle = recommends)
    }

    private fun logOpenPopupEvent(popupTitle: String) {
        analytics.trackPopupEvent(
            PopupOpenEvent(
                CartStep.CART_STEP_2,
                popupTitle,
            ),
        )
    }

    /**
     * Public entry for the view, with the cart step fixed to CART_STEP_2.
     */
    fun logPopupOpen(popupTitle: String) = logOpenPopupEvent(popupTitle = popupTitle)

    private fun logAddRecommendedDish(itemPublicId: IPublicId?) {
        val analyticsEvent =
            AnalyticsBuilderFactory.create(AnalyticsActionName("add_dish_from_recs"), "recommendation")
                .put("dish_id", itemPublicId?.toLong())
        analytics.trackEvent(analyticsEvent)
    }

    fun onGoToMenuClicked() {
        analytics.trackEvent(
            AnalyticsBuilderFactory.create(
                AnalyticsActionName("ПЕРЕЙТИ В МЕНЮ РЕСТОРАНА"),
                "recommendation",
            ),
        )
        viewState.closeBasketAndGoToMenu()
    }

    /**
     * A menu-check minimum, when present, overrides the restaurant's delivery minimum passed in.
     */
    private fun resolveMinOrderPrice(minRestaurantSum: Long?): IPrice =
        (basketInteractor.getMinOrderSumMenuCheck()?.let { GeneralPrice(it.toLong()) }
            ?: GeneralPrice(minRestaurantSum))

    /**
     * Strictly greater: with a minimum of 1000, a total of 1000 is not reached, but 1001 is.
     */
    private fun isMinimumReached(minRestaurantDeliverySum: Long?): Boolean =
        basketInteractor.getTotalBasketPrice().actualPriceAsLong >
            resolveMinOrderPrice(
                minRestaurantSum = minRestaurantDeliverySum,
            ).actualPriceAsLong

    private fun sendAdditionalDishesEvent(isAdditionalDishesListEmpty: Boolean) {
        analytics.trackEvent(AdditionalDishesEmptyEvent(isEmpty = isAdditionalDishesListEmpty))
    }

    /**
     * Unlike getRecommendations, this never consults the cache.
     */
    private fun refreshRecommends() {
        val recommends =
            recommendationsInteractor.getBasketRecommendationsFromML(requestId = UUID.randomUUID().toString())

        subscribeOnRecommends(recommendsSingle = recommends)
    }

    private fun subscribeOnRecommends(recommendsSingle: Single<BasketRecommendDtos>) {
        // The empty-basket check is made once, when this chain is built, not when results arrive.
        val observable: Observable<BasketRecommendDtos> =
            if (basketInteractor.isBasketEmpty()) {
                // With an empty basket the ML dishes are discarded and the default list is shown,
                // keeping the ML event. This branch has no error fallback, so a failure goes to
                // errorHandler.
                recommendsSingle.flatMapObservable { dtos: BasketRecommendDtos -> this.getDefaultRecommendations(recommendationBasketEvent = dtos.event) }
            } else {
                recommendsSingle
                    .flatMapObservable { dtos: BasketRecommendDtos ->
                        if (dtos.dtos.isEmpty()) {
                            // With a non-empty basket, an empty ML list also falls back to
                            // defaults, still carrying the ML event.
                            this.getDefaultRecommendations(recommendationBasketEvent = dtos.event)
                        } else {
                            Observable.just(dtos)
                        }
                    }.onErrorResumeNext(this.getDefaultRecommendations(null))
            }.subscribeOn(BackgroundScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())

        val subscribe =
            observable.subscribe(
                { consumer: BasketRecommendDtos ->
                    viewState.setAdditionalDishes(
                        dishList = consumer.dtos,
                    )

                    // The RENDER event goes into the shared subject, where
                    // subscribeToRecommendationEvents picks it up and sends it through
                    // sendRenderEvent.
                    consumer.event?.also { event ->
                        recommendationEventsInteractor.getEventsSubject().onNext(
                            event.changeState(RecommendationEventState.RENDER, null),
                        )
                    }

                    sendAdditionalDishesEvent(isAdditionalDishesListEmpty = consumer.dtos.isEmpty())
                },
                { consumer: Throwable -> errorHandler.onErrorQuiet(consumer) },
            )

        subscribe.connect()
    }

    /**
     * Records the upsale in three analytics channels before changing the basket. The popup title
     * string must stay the same in both places that use it.
     */
    fun addUpsaleDish(dish: BasketItemDTO) {
        analytics.trackEvent(
            UpsaleDishAddedEvent(
                dishId = dish.rootDish.publicId.toLong(),
                dishTitle = dish.rootDish.name,
                popupTitle = "КОРЗИНА (доставка, добор)",
            ),
        )

        analyticsStorageInteractor.addUpSale(
            dish.rootDish.publicId.toLong(),
            dish.rootDish.name,
            "КОРЗИНА (доставка, добор)",
            dish.rootDish.price.actualPriceAsLong,
        )

        AnalyticsUpsaleEvents.logUpsaleDishAdded(
            analytics = analytics,
            addedDishesCount = 1,
            dishId = LongId(dish.rootDish.publicId.toLong()),
            dishActionId = dish.rootDish.couponCode,
            dishTitle = dish.rootDish.name,
            eventType = AnalyticsEventType.DISH,
            nameCategory = "upsale_delivery",
            orderType = userSettingsInteractor.currentOrderType,
        )

        // The returned status decides how the view is updated in applyBasketChangeResult.
        val result = basketInteractor.addRecommendedGood(item = dish)

        applyBasketChangeResult(
            good = dish,
            result = result,
        )

        logAddRecommendedDish(dish.rootDish.publicId)

        // Sent regardless of the change status, including statuses that leave the UI untouched.
        mindboxInteractor.sendChangeBasketEvent()
    }

    private fun applyBasketChangeResult(
        good: BasketItemDTO,
        result: BasketChangeContentLocal,
    ) {
        // The min-price UI is refreshed only for OK, MERGE and REMOVED. For OK and MERGE, the
        // popup can close if the basket total now exceeds the minimum.
        when (result.changeStatus) {
            BasketChangeResultStatus.OK,
            BasketChangeResultStatus.MERGE,
            -> {
                // Looks the item up by local id, so the view receives the basket's current state
                // of the dish rather than the recommendation DTO.
                val uiWrapper = basketInteractor.getBasketUIWrapper(good.localId)
                viewState.updateRecommendedItemsOnItemChanged(uiWrapper)
                updateMinOrderPriceUi()
            }

            BasketChangeResultStatus.REMOVED -> {
                viewState.updateRecommendedItemsOnItemRemoved(good.localId)
                updateMinOrderPriceUi()
            }
            else -> {
                /* nothing to do */
            }
        }
    }

    // region RecommendationsRequests
    private fun subscribeToRecommendationEvents() {
        // Routes each event by state to the matching send call. Every state not listed, such as
        // states this presenter never emits, is ignored.
        val disposable =
            recommendationEventsInteractor
                .getEventsSubject()
                .subscribe { event ->
                    when (event.state) {
                        RecommendationEventState.REQUEST ->
                            recommendationEventsInteractor
                                .sendRequestEvent(event = event)
                                .subscribe()
                                .connect()

                        RecommendationEventState.RESPONSE ->
                            recommendationEventsInteractor
                                .sendResponseEvent(event = event)
                                .subscribe()
                                .connect()

                        RecommendationEventState.RENDER ->
                            recommendationEventsInteractor
                                .sendRenderEvent(event = event)
                                .subscribe()
                                .connect()

                        else -> Unit
                    }
                }

        disposable.connect()
    }
    // endregion
}
