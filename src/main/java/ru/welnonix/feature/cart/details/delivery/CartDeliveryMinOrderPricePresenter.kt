/*
 * Runs a delivery cart screen that shows how far the cart is below the minimum order sum, offers
 * recommended dishes to add, and reports analytics. On first attach it loads recommendations,
 * computes the price state, subscribes to menu-check cart updates that re-request recommendations,
 * and relays recommendation event states to the events interactor. Adding a recommended dish
 * records analytics, changes the cart through CartInteractor, then updates the list and the price
 * state, which closes the view once the cart total exceeds the minimum. Every Rx subscription is
 * registered through connect from BasePresenter.
 */
package ru.welnonix.feature.cart.details.delivery

import events.DishUpsaleEvent
import events.PopupOpenEvent
import events.RecommendationActionEvent
import events.UpsaleEvents
import events.UpsaleItemEvent.UpsaleItemType
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import recommendations.AdditionalDishesEvent
import restaurant.GetDeliveryRestaurantDataUseCase
import ru.welnonix.common.analytics.AnalyticsEventBuilder
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.MindboxAnalyticsInteractor
import ru.welnonix.domain.interactor.RecommendationsInteractor
import ru.welnonix.domain.interactor.RecommendationEventsInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.order.cart.CartChangeContentLocal
import ru.welnonix.domain.model.order.cart.CartChangeResultStatus
import ru.welnonix.domain.model.order.cart.CartItemDTO
import ru.welnonix.domain.model.recommendations.CartRecommendDtos
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent
import ru.welnonix.domain.model.recommendations.RecommendationEventState
import ru.welnonix.feature.base.BasePresenter
import screens.AnalyticsScreen
import java.util.UUID

@InjectViewState
class CartDeliveryMinOrderPricePresenter(
    private val analytics: AnalyticsTracker,
    private val cartInteractor: CartInteractor,
    private val userSettingsInteractor: UserSettingsInteractor,
    private val mindboxInteractor: MindboxAnalyticsInteractor,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val recommendationEventsInteractor: RecommendationEventsInteractor,
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getDeliveryRestaurantDataUseCase: GetDeliveryRestaurantDataUseCase
) : BasePresenter<CartDeliveryMinOrderPriceView>() {

    /**
     * Field-injected; used only to report errors from the recommendation stream quietly.
     */
    @Inject lateinit var errorHandler: ErrorHandler

    /**
     * Does nothing unless delivery is selected. Otherwise it either closes the view or shows the
     * minimum and the remaining amount; for example, a minimum of 1000 and a cart total of 700
     * show 1000 and a difference of 300.
     */
    private fun updatePriceState() {
        if (isDeliveryOrderTypeSelectedUseCase()) {
            val minOrderPrice = getDeliveryRestaurantDataUseCase().minimalOrderPrice
            if (isCartAboveMinOrder(minOrderPrice)) {
                viewState.close()
            } else {
                val minOrderSum = resolveMinOrderPrice(minOrderPrice)
                // The difference is taken from the resolved minimum, so a menu-check minimum also
                // drives the remaining amount shown.
                val diff = GeneralPrice(minOrderSum.actualPriceAsLong).minusPrice(cartInteractor.totalCartPrice)
                viewState.updateUIState(
                    minOrderSum.getFormattedActualPriceAsString(false),
                    diff.actualPriceAsString
                )
            }
        }
    }

    // The menu-check minimum, when present, takes precedence over the restaurant's minimum.
    private fun resolveMinOrderPrice(minRestaurantSum: Long?): IPrice {
        // The menu-check value is read fresh on each call, and a null restaurant minimum is passed
        // to GeneralPrice unchanged.
        val minOrderSumMenuCheck = cartInteractor.minOrderSumMenuCheck
        return if (minOrderSumMenuCheck != null) {
            GeneralPrice(minOrderSumMenuCheck.toLong())
        } else {
            GeneralPrice(minRestaurantSum)
        }
    }

    /**
     * The comparison is strict, so a total exactly equal to the minimum keeps the view open, with
     * a difference of zero.
     */
    private fun isCartAboveMinOrder(minRestaurantDeliverySum: Long?): Boolean {
        return cartInteractor.totalCartPrice.actualPriceAsLong >
                resolveMinOrderPrice(minRestaurantDeliverySum).actualPriceAsLong
    }

    /**
     * Wraps the default recommends with the given event, or with null, so the subscriber can still
     * emit a render event for it; runs on the io scheduler.
     */
    private fun getDefaultRecommendations(
        recommendationCartEvent: RecommendationCartEvent?
    ): Observable<CartRecommendDtos> {
        return cartInteractor.defaultRecommends
            .map { CartRecommendDtos(it, recommendationCartEvent) }
            .subscribeOn(Schedulers.io())
    }

    private fun sendAdditionalDishesEvent(isAdditionalDishesListEmpty: Boolean) {
        analytics.trackEvent(AdditionalDishesEvent(isAdditionalDishesListEmpty))
    }

    private fun sendAddDishFromRecsEvent(publicId: IPublicId?) {
        analytics.trackEvent(
            AnalyticsEventBuilder
                .create(RecommendationActionEvent("add_dish_from_recs"), "recommendation")
                .put("dish_id", publicId?.toLong())
        )
    }

    /**
     * Tries the cached ML recommendations first and makes a network request, tagged with a fresh
     * random UUID, only when the cached source completes without a value.
     */
    private fun getRecommendations() {
        val cachedRecommendation =
            recommendationsInteractor.tryGettingCachedCartRecommendationsFromML()
        val recommendationSingle =
            recommendationsInteractor.getCartRecommendationsFromML(UUID.randomUUID().toString())
        subscribeOnRecommends(cachedRecommendation.switchIfEmpty(recommendationSingle))
    }

    /**
     * Skips the cache and always requests new ML recommendations.
     */
    private fun refreshRecommends() {
        subscribeOnRecommends(
            recommendationsInteractor.getCartRecommendationsFromML(UUID.randomUUID().toString())
        )
    }

    /**
     * With an empty cart, the ML result is always replaced by the default recommends, but its
     * event is kept. With items in the cart, the ML list is used unless it is empty. Any error
     * before this point falls back to the defaults with no event.
     */
    private fun subscribeOnRecommends(recommendsSingle: Single<CartRecommendDtos>) {
        val additionalDishes = if (cartInteractor.isCartEmpty) {
            recommendsSingle
                .flatMapObservable { getDefaultRecommendations(it.event) }
                .onErrorResumeNext(getDefaultRecommendations(null))
        } else {
            recommendsSingle
                .flatMapObservable {
                    if (it.dtos.isEmpty()) getDefaultRecommendations(it.event) else {
                        Observable.just(it)
                    }
                }
                .onErrorResumeNext(getDefaultRecommendations(null))
        }
        connect(
            additionalDishes.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dtos ->
                        viewState.setAdditionalDishes(dtos.dtos)
                        // A render event is pushed only when the shown result carries an event;
                        // subscribeOnRecSystemEvent picks it up from the same subject.
                        dtos.event?.let {
                            recommendationEventsInteractor.eventSubject()
                                .onNext(it.changeState(RecommendationEventState.RENDER, null))
                        }
                        // Reports whether the list finally shown is empty, including when it came
                        // from the defaults.
                        sendAdditionalDishesEvent(dtos.dtos.isEmpty())
                    },
                    {
                        // Reached only when the default recommends themselves fail, because
                        // onErrorResumeNext already covers the ML part.
                        errorHandler.onErrorQuiet(it)
                    }
                )
        )
    }

    /**
     * Sends each REQUEST, RESPONSE or RENDER event to its matching interactor call, and each inner
     * subscription is also registered via connect. Other states are ignored.
     */
    private fun subscribeOnRecSystemEvent() {
        connect(
            recommendationEventsInteractor.eventSubject()
                .subscribe {
                    when (it.state) {
                        RecommendationEventState.REQUEST -> connect(
                            recommendationEventsInteractor.sendRequestEvent(it).subscribe()
                        )

                        RecommendationEventState.RESPONSE -> connect(
                            recommendationEventsInteractor.sendResponseEvent(it).subscribe()
                        )

                        RecommendationEventState.RENDER -> connect(
                            recommendationEventsInteractor.sendRenderEvent(it).subscribe()
                        )

                        else -> {}
                    }
                }
        )
    }

    /**
     * OK and MERGE refresh the item from the cart by localId; REMOVED drops it from the list. Any
     * other status leaves both the list and the price state unchanged.
     */
    private fun updateAfterCartChange(good: CartItemDTO, result: CartChangeContentLocal) {
        when (result.changeStatus) {
            CartChangeResultStatus.OK,
            CartChangeResultStatus.MERGE -> {
                val newGood = cartInteractor.getCartUIWrapper(good.localId)
                viewState.updateRecommendedItemsOnItemChanged(newGood)
                updatePriceState()
            }

            CartChangeResultStatus.REMOVED -> {
                viewState.updateRecommendedItemsOnItemRemoved(good.localId)
                updatePriceState()
            }

            else -> {}
        }
    }

    /**
     * Tracks the action before asking the view to close the cart and open the menu.
     */
    fun onActionBtnClick() {
        analytics.trackEvent(
            AnalyticsEventBuilder
                .create(
                    RecommendationActionEvent("ПЕРЕЙТИ В МЕНЮ РЕСТОРАНА"),
                    "recommendation"
                )
        )
        viewState.closeCartAndGoToMenu()
    }

    /**
     * Recommendations load before the price state is computed; a view closed by updatePriceState
     * still has these subscriptions running.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getRecommendations()
        updatePriceState()
        // Each emission of the menu-check subject triggers a fresh uncached ML request.
        connect(
            cartInteractor
                .updateCartItemStatusSubjectOnMenuCheck
                .subscribeOn(Schedulers.io())
                .subscribe { refreshRecommends() }
        )
        subscribeOnRecSystemEvent()
    }

    /**
     * The three analytics calls run before the cart change, so they are recorded even if
     * addRecommendedGood returns a status that changes nothing.
     */
    fun addRecommendedDishToCart(dish: CartItemDTO) {
        analytics.trackEvent(
            DishUpsaleEvent(
                dish.rootDish.publicId.toLong(), dish.rootDish.name, NEED_TO_SPOON
            )
        )
        analyticsStorageInteractor.addUpSale(
            dish.rootDish.publicId.toLong(), dish.rootDish.name, NEED_TO_SPOON,
            dish.rootDish.price.actualPriceAsLong
        )
        UpsaleEvents.trackUpsaleItem(
            analytics,
            1,
            LongId(dish.rootDish.publicId.toLong()),
            dish.rootDish.couponCode,
            dish.rootDish.name,
            UpsaleItemType.DISH,
            "upsale_delivery",
            userSettingsInteractor.currentOrderType
        )
        // The item's localId is used to look it up or remove it in the recommended list after the
        // change.
        updateAfterCartChange(dish, cartInteractor.addRecommendedGood(dish))
        sendAddDishFromRecsEvent(dish.rootDish.publicId)
        mindboxInteractor.sendChangeCartEvent()
    }

    companion object {

        /**
         * The label passed as the source to both DishUpsaleEvent and addUpSale.
         */
        private const val NEED_TO_SPOON = "КОРЗИНА (доставка, добор)"
    }

    // region events

    fun openPopupAnalytics(popupTitle: String) {
        // Public entry point for the view; it only forwards the title.
        logOpenPopupEvent(popupTitle)
    }

    /**
     * Every popup open is attributed to the CART_STEP_2 screen, whatever the title.
     */
    private fun logOpenPopupEvent(popupTitle: String) {
        PopupOpenEvent(
            AnalyticsScreen.CART_STEP_2,
            popupTitle
        ).let(analytics::trackPopupEvent)
    }

    // endregion
}
