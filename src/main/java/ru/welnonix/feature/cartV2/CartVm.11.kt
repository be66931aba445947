package ru.welnonix.feature.cartV2

import android.content.Context
import cards.CardsObserverUseCase
import cart.CartItemUi
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventsProvider
import javax.inject.Inject
import app.offers.OffersSingleFetcher
import app.offers.OffersSingleSupplier
import app.offers.WelcomeOfferMaybeAction
import app.result.LoadState
import app.payment3.PaymentMethodState
import recommendations.RecommendationEventPublisher
import recommendations.RecommendationsSource
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.address.Coordinates
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOfferType
import ru.welnonix.domain.model.order.DeliveryData
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.domain.model.recommendations.RecommendationEventState
import ru.welnonix.feature.cartV2.all_crown_dishes.AllCrownDishesActivity
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.cartV2.controllers.offer.WelcomeOfferData
import ru.welnonix.feature.cartV2.delivery_grades.DeliveryDataToUiMapper
import ru.welnonix.feature.navigation.MapRouteApplicationsSlideDownDialog
import rx.observeOnMainCompletable
import rx.observeOnMainSingle
import rx.subscribeOnIoCompletable
import rx.subscribeOnIoSingle
import state.store.StateHub

@HiltViewModel
class CartVm @Inject constructor(
    private val context: Context,
    private val navigator: Navigator,
    private val errorHandler: ErrorHandler,
    private val cartInteractor: CartInteractor,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val getWelcomeOffersUseCase: OffersSingleFetcher,
    private val getDeliveryOfferCouponsUseCase: OffersSingleSupplier,
    private val checkWelcomeOfferUseCase: WelcomeOfferMaybeAction,
    private val getCartRecommendationsUseCase: RecommendationsSource,
    private val setCartRecommendationEventStateUseCase: RecommendationEventPublisher,
    private val updateSavedCardsInfoUseCase: CardsObserverUseCase,
    override val stateHub: StateHub,
) : DisposingVm<CartState>(), EventsProvider {

    private fun updateDeliveryGradesInfo(deliveryData: DeliveryData) {
        // The grades use the cart total and the delivery promocode flag as they are at this call.
        changeState(false) {
            copy(
                currentDeliveryData = deliveryData,
                deliveryGradesCartUi = DeliveryDataToUiMapper.getDeliveryGradesCartUi(
                    deliveryData,
                    cartInteractor.getTotalCartPrice(),
                    state.isDeliveryPromocodeApplied
                )
            )
        }
    }

    private fun updateRecommendations(isFromCache: Boolean = false) {
        val disposable = getCartRecommendationsUseCase.invoke(isFromCache)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe({ dtos ->
                val items = dtos.dtos
                    .filterIsInstance<CartItemUi>()

                changeState { copy(
                    recommendedItems = items,
                    isRecommendationsVisible = false
                ) }

                // Without an event the items are still applied, but no RENDER state is published.
                val event = dtos.event ?: return@subscribe
                setCartRecommendationEventStateUseCase.invoke(
                    event.changeState(RecommendationEventState.RENDER)
                )
            }) {
                changeState { copy(
                    recommendedItems = emptyList(),
                    isRecommendationsVisible = false
                ) }
                // Only creates the handler reference; the error itself is not passed on.
                errorHandler::report
            }

        connect(disposable)
    }

    private fun updateUserCardsInfo() {
        // The payment method shows Loading from subscription until the card refresh completes;
        // initializePaymentMethod then replaces it.
        connect(
            updateSavedCardsInfoUseCase.invoke()
                .doOnSubscribe { changeState { copy(paymentMethodState = PaymentMethodState.Loading) } }
                .subscribeOnIoCompletable()
                .observeOnMainCompletable()
                .subscribe { initializePaymentMethod() }
        )
    }

    private fun updateWelcomeOfferInformer() {
        // The threshold is read once, before the offers are fetched, so the informer uses the cart
        // cost at call time. For example, a cost of 30000 gives a remainder of 4900 and
        // eventAchieved false; a cost of 40000 gives -5100 and eventAchieved true.
        val remainder = 34900L -
                state.cartCost.totalCartCostWithFeesLong()

        val eventAchieved = remainder <= 0L

        // Emits true only when the check yields an offer that is not from CDP. An offer whose type
        // is not FIRST is passed to the check as null.
        val disposable = getWelcomeOffersUseCase.invoke(true)
            .flatMap { welcomeOffer ->
                checkWelcomeOfferUseCase.invoke(welcomeOffer.takeIf { it.type == WelcomeOfferType.FIRST })
                    .map { it as WelcomeOffer }
                    .filter { !it.isFromCdp }
                    .isEmpty()
                    .map { !it }
            }
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .doOnSubscribe { changeState { copy(welcomeOfferInProgress = true) } }
            .doOnError { changeState { copy(welcomeOfferInProgress = false) } }
            .subscribe({ offerAvailable ->
                val welcomeOfferData = if (offerAvailable) {
                    WelcomeOfferData(eventAchieved = eventAchieved, remainder = remainder)
                } else {
                    null
                }

                changeState { copy(
                    welcomeOfferData = welcomeOfferData,
                    welcomeOfferInProgress = false
                ) }
            }, Logger::logError)

        connect(disposable)
    }

    fun applyDeliveryOffer(offer: CartDeliveryOfferItem) {
        connect(
            getDeliveryOfferCouponsUseCase.invoke()
                .subscribe { coupons ->
                    val coupon = coupons.find {
                        // Only an unused coupon whose code matches the offer's promocode
                        // qualifies; if several match, the first one in the list is applied.
                        !it.used && it.code == offer.promocode
                    }
                    // With no matching coupon an error is reported and the cart promocode is left
                    // unchanged.
                    if (coupon == null) {
                        errorHandler.report(IllegalStateException("Promocode not found: ${offer.promocode}"))
                        return@subscribe
                    }

                    cartInteractor.setPromocode(
                        coupon.id,
                        coupon.code,
                        CartPromocodeType.OFFER
                    )
                }
        )
    }

    fun handleAllCrownDishesClick() {
        navigator.showActivityForResult(AllCrownDishesActivity.Companion::createIntent)
    }

    fun handleAuthBtnClick() {
        navigator.showActivityForResult(
            instruction = { context ->
                AuthMainActivity.launch(context).apply {
                    putExtra(AppConstant.DESTINATION_KEY, PAYMENT_KEY)
                }
            }
        )

        logAuthStart()
        cartAnalyticsLogger.logAuthAndPayClickEvent()
    }

    fun handleBuildRouteClick(currentCoordinates: Coordinates, pickupCoordinates: Coordinates) {
        navigator.showDialog(
            dialogFragment = {
                MapRouteApplicationsSlideDownDialog.newInstance(
                    currentCoordinates = currentCoordinates,
                    restaurantCoordinates = pickupCoordinates
                )
            },
            tag = MapRouteApplicationsSlideDownDialog.TAG
        )

        cartAnalyticsLogger.logRouteCreateClickEvent()
    }

    fun handleCartBtnVisibility(isVisible: Boolean) {
        // The purchase-button display event is logged only when the button goes from hidden to
        // visible, and only once the order check state is no longer Undefined. Repeated visible
        // calls do not log again, and while the state is Undefined the button stays hidden.
        if (isVisible && state.orderCheckUiState != LoadState.Undefined
                && !state.isCartButtonVisible) {
            cartAnalyticsLogger.logPurchaseButtonDisplayEvent()
            changeState { copy(isCartButtonVisible = true) }
        } else if (!isVisible && state.isCartButtonVisible) {
            changeState { copy(isCartButtonVisible = false) }
        }
    }
}
