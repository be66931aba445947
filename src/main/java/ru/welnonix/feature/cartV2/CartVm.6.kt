package ru.welnonix.feature.cartV2

import analytics.screen.EventSource
import androidx.lifecycle.SavedStateHandle
import app.cart.command.CanShowYandexPlusBadgeUseCase
import app.cart.command.ObserveCartCostUseCase
import app.cart.command.ObserveCartQuantitiesUseCase
import app.rx2.observeOnMain
import app.rx2.observeOnMainMaybe
import app.rx2.subscribeOnIo
import app.rx2.subscribeOnIoMaybe
import appvisibility.ObserveAppVisibilityChangesUseCase
import cart.CartItemUi
import cartusecases.CanShowCartCrownDishesUpUseCase
import cartusecases.CanShowCartUpsaleDownUseCase
import cartusecases.GetCrownsAmountForPaymentUseCase
import crowndishes.GetDishForCrownsWithBalanceUseCase2
import dagger.hilt.android.lifecycle.HiltViewModel
import events.EventsProvider
import javax.inject.Inject
import menucheck.ObserveCartItemStatusOnMenuCheckUseCase
import permission.request.BackgroundLocationRequest
import permissionmanager.PermissionManager2
import promocode.IsUserPromocodeActiveUseCase
import recommendations.ObserveCartRecommendationEventUseCase
import recommendations.SendCartRecommendationEventUseCase
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.cartV2_payment.getSberSyrovelBalance
import ru.welnonix.domain.model.cartV2_payment.isSberbankCard
import ru.welnonix.domain.model.cartV2_payment.updateBonusCount
import ru.welnonix.domain.model.order.cart.CartDeliveryOfferItem
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.feature.cartV2.take_out_option.TakeOutOptionUiItemMapper

@HiltViewModel
class CartVm @Inject constructor(
    private val savedInstanceState: SavedStateHandle,
    private val errorHandler: ErrorHandler,
    private val permissionManager: PermissionManager2,
    private val takeOutOptionUiItemMapper: TakeOutOptionUiItemMapper,
    private val cartInteractor: CartInteractor,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
    private val observeCartItemStatusOnMenuCheck: ObserveCartItemStatusOnMenuCheckUseCase,
    private val isUserPromocodeActiveUseCase: IsUserPromocodeActiveUseCase,
    private val observeCartCostUseCase: ObserveCartCostUseCase,
    private val getCrownsAmountForPaymentUseCase: GetCrownsAmountForPaymentUseCase,
    private val canShowYandexPlusBadgeUseCase: CanShowYandexPlusBadgeUseCase,
    private val getDishForCrownsWithBalanceUseCase: GetDishForCrownsWithBalanceUseCase2,
    private val observeCartQuantitiesUseCase: ObserveCartQuantitiesUseCase,
    private val canShowCartUpsaleDownUseCase: CanShowCartUpsaleDownUseCase,
    private val canShowCartCrownDishesUpUseCase: CanShowCartCrownDishesUpUseCase,
    private val observeCartRecommendationEventUseCase: ObserveCartRecommendationEventUseCase,
    private val sendCartRecommendationEventUseCase: SendCartRecommendationEventUseCase,
    private val observeAppVisibilityChangesUseCase: ObserveAppVisibilityChangesUseCase,
) : DisposingVm(), EventsProvider {

    companion object {
        /**
         * Upper bound on crown dishes shown, applied after the affordability filter. With a
         * balance of 100 and prices 50, 120, 80, 100, 30 and 90, the list keeps 50, 80, 100 and
         * 30.
         */
        private const val DISHES_COUNT = 4
    }

    /**
     * The shimmer is only shown when the caller asks for it. By default a reload happens without a
     * loading placeholder.
     */
    private fun loadDishForCrownsData(showShimmer: Boolean = false) {
        val disposable = getDishForCrownsWithBalanceUseCase.invoke()
            .subscribeOnIoMaybe()
            .observeOnMainMaybe()
            .doOnSubscribe {
                changeState { copy(showShimmer = showShimmer) }
            }
            .doFinally {
                // doFinally runs on success, empty, error and disposal, so the shimmer is always
                // turned off afterwards.
                changeState { copy(showShimmer = false) }
            }
            .subscribe({ data ->
                val balance = data.first
                // Only dishes affordable with the current crown balance are shown
                val dishes = data.second
                    .filter { it.coronasPrice <= balance }
                    .take(DISHES_COUNT)
                changeState {
                    copy(
                        crownsDishes = dishes,
                        crownsDishesForCrown = dishes.toDishesForCrown(),
                        coronUserBalance = balance,
                    )
                }
            }, errorHandler::handle)

        // The subscription is tied to this view model's lifetime through connect.
        connect(disposable)
    }

    private fun loadState() {
        // Throws IllegalStateException if no source was saved under this key. The screen cannot
        // build its state without it.
        val sourceData = savedInstanceState.get<EventSource>("KEY_SOURCE_DATA")
            ?: error("KEY_SOURCE_DATA must not be null")
        // The initial shimmer is on only for authorized users. Cart items are capped by
        // coerceDishCount before they are shown.
        changeState {
            copy(
                sourceData = sourceData,
                cartItems = this@CartVm.cartItems.coerceDishCount(),
                takeOutOptions = takeOutOptionUiItemMapper.getUiItems(),
                isUserPromocodeActive = isUserPromocodeActiveUseCase(),
                canShowCartUpSales = canShowCartUpsaleDownUseCase(),
                canShowCartCrownDishesUpItem = canShowCartCrownDishesUpUseCase(),
                showShimmer = isAuthorized,
                hasBackgroundLocationPermission = permissionManager.isGranted(
                    BackgroundLocationRequest(
                        sourceData
                    )
                )
            )
        }
    }

    private fun logAuthStart() {
        cartAnalyticsLogger.logAuthStartScreenViewEvent()
        cartAnalyticsLogger.saveSourceForAuthByYandexSelectedEvent()
    }

    private fun logCartScreenViewEvent() {
        cartAnalyticsLogger.logCartScreenViewEvent(
            state,
            cartInteractor.totalCartPrice.actualPriceAsLong,
            cartInteractor.deliveryCost.actualPriceAsLong
        )
    }

    private fun observeAppVisibilityChanges() {
        // Only a change to visible (true) triggers the price check. Going to the background is
        // ignored.
        val disposable = observeAppVisibilityChangesUseCase()
            .filter { it }
            .subscribe {
                checkCartPrice()
            }

        connect(disposable)
    }

    private fun observeCartCost() {
        // The first cost emission is skipped, so only later changes reach the state. Each cost
        // triggers a fresh crowns lookup, and distinctUntilChanged drops repeated cost and crowns
        // pairs.
        val disposable = observeCartCostUseCase()
            .skip(1)
            .flatMapSingle { cost ->
                getCrownsAmountForPaymentUseCase()
                    .map { Pair(cost, it) }
            }
            .subscribeOnIo()
            .observeOnMain()
            .distinctUntilChanged()
            .subscribe { (cartCost, crownsAmount) ->
                changeState(false) {
                    // Sber bonus counts are recalculated only when the current payment method is a
                    // Sberbank card. For any other method the previous Sber state is kept
                    // unchanged.
                    val sberSbasiboState = if (this@CartVm.state.paymentMethodDto.isSberbankCard) {
                        this.sberSbasiboState.updateBonusCount(
                            minBonusesToPay = sberSyrovelMinBonusesToPay,
                            bonusBalance = paymentMethodDto.getSberSyrovelBalance(),
                            cartCost = cartCost.cartCost
                        )
                    } else {
                        this.sberSbasiboState
                    }
                    // The badge is re-evaluated from the total cart amount on every cost change.
                    val shouldShowYandexPlusBadge = canShowYandexPlusBadgeUseCase(cartCost.totalCartAmount)
                    copy(
                        cartCost = cartCost,
                        crownsAmountForPayment = crownsAmount,
                        sberSbasiboState = sberSbasiboState,
                        shouldShowYandexPlusBadge = shouldShowYandexPlusBadge,
                    )
                }
                // Runs after the state update so the informer sees the new cart cost.
                updateWelcomeOfferInformer()
            }

        connect(disposable)
    }

    private fun observeCartItemStatus() {
        val disposable = observeCartItemStatusOnMenuCheck()
            .subscribe { changes ->
                changeState {
                    // The informer is the first delivery offer in the change list. When the list
                    // has none, it becomes null and any earlier informer is cleared.
                    this.replaceCartItems(
                        changes.filterIsInstance<CartItemUi>().coerceDishCount()
                    ).copy(
                        welcomeOfferInformerItem = changes.filterIsInstance<CartDeliveryOfferItem>()
                            .firstOrNull()
                    )
                }
            }

        connect(disposable)
    }

    private fun observeCartQuantities() {
        val disposable = observeCartQuantitiesUseCase()
            .observeOnMain()
            .subscribe({
                // Recommendations refresh on every quantity emission. After an error reaches the
                // handler, the stream ends and stops refreshing.
                updateRecommendations()
            }, errorHandler::handle)

        connect(disposable)
    }

    private fun observeCartRecommendationEvent() {
        val disposable = observeCartRecommendationEventUseCase()
            .flatMapCompletable { sendCartRecommendationEventUseCase(it) }
            .subscribe()

        connect(disposable)
    }
}
