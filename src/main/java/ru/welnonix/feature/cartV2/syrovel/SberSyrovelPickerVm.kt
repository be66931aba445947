/*
 * Drives a picker that splits the cart total between bonus points and card payment, then sends the
 * choice back as a fragment result. During init, initState reads the cart cost, the delivery cost,
 * the saved card and the saved selection to compute the bonus bounds. An IO-thread check then sets
 * whether a FIRST-type welcome offer applies. Value changes only clamp and store the amounts; a
 * committed selection compares the card payment with the previous one to decide whether to emit a
 * warning. Accept, decline and close each publish a different result.
 */
package ru.welnonix.feature.cartV2.syrovel

import analytics.screen.EventSource
import androidx.lifecycle.SavedStateHandle
import bonus.state.BonusPaymentResult
import bonus.state.BonusSelection
import dagger.hilt.android.lifecycle.HiltViewModel
import eventflow.EventFlow
import app.events.EventHub
import eventhub.createEventHub
import events.EventsProvider
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import app.offers.OffersSingleFetcher
import app.offers.WelcomeOfferMaybeAction
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import app.navigation.ActivityProvider
import app.resources.StringResources
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.navigation.Navigator
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOfferType
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.feature.cartV2.analytics.CartAnalyticsLogger
import ru.welnonix.util.openUrl
import rx.observeOnMain as observeOnMainSingle
import rx.subscribeOnIo as subscribeOnIoSingle
import sberspasibo.GetMinSberSyrovelBonusesValueUseCase
import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class SberSyrovelPickerVm @Inject constructor(
    private val getMinSberSyrovelBonusesValueUseCase: GetMinSberSyrovelBonusesValueUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val checkWelcomeOfferUseCase: WelcomeOfferMaybeAction,
    private val getWelcomeOffersUseCase: OffersSingleFetcher,
    private val savedInstanceState: SavedStateHandle,
    private val actvityProvider: ActivityProvider,
    private val resourceManager: StringResources,
    private val cartInteractor: CartInteractor,
    private val navigator: Navigator,
    private val cartAnalyticsLogger: CartAnalyticsLogger,
) : DisposingVm<SberSyrovelPickerState>(),
    EventsProvider {

    override val stateHub: StateHub<SberSyrovelPickerState> = createStateHub(StateHub, SberSyrovelPickerState())
    private val eventHub = createEventHub(this, EventHub)

    /**
     * initState must run first, because the success callback of the offer check copies
     * currentCardPaymentValue from the computed state.
     */
    init {
        initState()
        checkFirstWelcomeOfferAvailability()
    }

    private fun canShowWelcomeOfferWarning(
        previousCardPaymentValue: Long?,
        isFirstOpened: Boolean = false
    ): Boolean {
        // A null previous value qualifies only when isFirstOpened is true.
        return isFirstOpened || (previousCardPaymentValue != null && previousCardPaymentValue >= 34900L)
    }

    /**
     * The offer is passed on only if its type is FIRST, and null otherwise. The flag is true when
     * the check emits a value and false when it completes empty.
     */
    private fun checkFirstWelcomeOfferAvailability() {
        (getWelcomeOffersUseCase.fetchOffers(true) as Single<WelcomeOffer>)
            .flatMap { welcomeOffer ->
                (checkWelcomeOfferUseCase.invoke(
                    welcomeOffer.takeIf { it.type == WelcomeOfferType.FIRST }
                ) as Maybe<*>).isEmpty().map { !it }
            }
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe({
                // Storing the current card payment as the previous one means later selections warn
                // only after the payment moves from 34900 or more to below it.
                changeState { _ ->
                    copy(
                        isWelcomeOfferAvailable = it,
                        previousCardPaymentValue = currentCardPaymentValue
                    )
                }

                // Passing the saved first-open flag lets a first opening warn at once if the
                // starting card payment is already below 34900.
                showWarningAboutWelcomeOfferIfNeeded(isFirstOpened = state.isFirstOpened)
            }) {
                // On error the offer flag keeps its default false, which blocks every warning.
                Logger.e(it)
            }.connect()
    }

    private fun SberSyrovelPickerState.getEventSource() =
        if (pickerMethod is BonusSelection.WithdrawBonus) {
            EventSource.CART_V2_SBER_SYROVEL_WITHDRAW
        } else {
            EventSource.CART_V2_SBER_SYROVEL_PAY
        }

    private fun initState() {
        val isDeliveryOrderType = isDeliveryOrderTypeSelectedUseCase()
        val minBonusValue = getMinSberSyrovelBonusesValueUseCase()
        val cartCost = cartInteractor.getCartCost()
        val cartTotalPriceValue = cartCost.totalCartCostWithFeesLong()
        val changeForMinimumSberBonus = cartTotalPriceValue - minBonusValue

        // Example: a total of 1050 and a minimum of 1000 give change 50, so the lower bound
        // becomes 1050, the whole total. With a total of 5000 the bound stays 1000.
        val initialBonusListValue =
            if (cartTotalPriceValue < minBonusValue) {
                minBonusValue
            } else if (changeForMinimumSberBonus < 100) {
                minBonusValue + changeForMinimumSberBonus
            } else {
                minBonusValue
            }

        // Delivery and fee costs are kept out of the bonus range only for delivery orders.
        val deliveryCostValue = cartCost.run {
            if (isDeliveryOrderType) {
                deliveryCost.actualPriceAsLong + getFeeCost().actualPriceAsLong
            } else {
                0L
            }
        }

        // When saved values are missing, these fall back to null, withdrawal and false.
        val sberCard = savedInstanceState.get<SberbankBankCard?>(
            "key_sber_bank_card"
        )
        val pickerMethod = savedInstanceState.get<BonusSelection>(
            "key_picker_method"
        ) ?: BonusSelection.WithdrawBonus()
        val isFirstOpened = savedInstanceState.get<Boolean?>(
            "key_is_first_opened"
        ) ?: false

        val userBonusBalance = sberCard?.bonusBalance ?: 0
        // Example: a total of 5000, a bound of 1000, delivery of 300 and a balance of 10000 give
        // min(10000, 3700) = 3700. With no card the balance is 0, so the max is at most 0.
        val maxBonusValue = minOf(
            userBonusBalance,
            cartTotalPriceValue - (initialBonusListValue + deliveryCostValue)
        )
        // The lower bound is applied last, so a max below it yields the bound. For example, a
        // balance of 500 with a bound of 1000 gives 1000.
        val currentBonusListValue = pickerMethod.selectedBonusValue
            .coerceAtMost(maxBonusValue)
            .coerceAtLeast(initialBonusListValue)

        // A fresh state is built here, so the offer flag and the previous card payment start at
        // their defaults.
        changeState {
            SberSyrovelPickerState(
                card = sberCard,
                totalPriceValue = cartTotalPriceValue,
                bonusBalance = userBonusBalance,
                minBonusValue = initialBonusListValue,
                maxBonusValue = maxBonusValue,
                currentBonusValue = currentBonusListValue,
                currentCardPaymentValue = cartTotalPriceValue - currentBonusListValue,
                pickerMethod = pickerMethod,
                isFirstOpened = isFirstOpened
            )
        }
    }

    /**
     * True when the card payment left after bonuses is below 34900. Example: 50000 minus 20000
     * bonuses leaves 30000.
     */
    private fun isBonusesExceedMinAmountForWelcomeOffer(): Boolean {
        return state.totalPriceValue - state.currentBonusValue < 34900L
    }

    /**
     * setEmptyResult relies on the default name. The counts are sent as floats, with the source
     * taken from the current selection mode.
     */
    private fun logButtonClick(name: String = "Закрыл шторку") {
        cartAnalyticsLogger.logSyrovelSpendPopupClickEvent(
            bonusName = name,
            bonusCount = state.bonusBalance.toFloat(),
            bonusSpent = state.currentBonusValue.toFloat(),
            source = state.getEventSource()
        )
    }

    private fun logWelcomeDishPopupView() {
        cartAnalyticsLogger.logWelcomeDishPopupViewEvent(state.getEventSource())
    }

    // Устанавливаем результат работы со списком
    private fun setResult(syrovelPickResult: BonusPaymentResult) {
        navigator.setFragmentResult(
            "request_key_bonus_picker",
            "result_key_bonus_picker",
            syrovelPickResult
        )
    }

    private fun showWarningAboutWelcomeOfferIfNeeded(
        previousCardPaymentValue: Long? = null,
        isFirstOpened: Boolean = false
    ) {
        // All three conditions must hold: the offer is available, the card payment is below 34900,
        // and either this is the first opening or the previous card payment was at least 34900.
        if (
            state.isWelcomeOfferAvailable &&
            isBonusesExceedMinAmountForWelcomeOffer() &&
            canShowWelcomeOfferWarning(
                previousCardPaymentValue = previousCardPaymentValue,
                isFirstOpened = isFirstOpened
            )
        ) {
            eventHub.emit(
                SberSyrovelPickerEvent.ShowWelcomeOfferMessage(
                    Message(resourceManager.getString(ru.welnonix.feature.cart.R.string.cart_dish_offers_popup_message))
                )
            )

            logWelcomeDishPopupView()
        }
    }

    fun handleInfoButtonClick() {
        // Nothing happens when no activity is available.
        actvityProvider.get()?.apply {
            openUrl(resourceManager.getString((ru.welnonix.core.ui.R.string.vars_syrovel_offer_url)))
        }
    }

    fun logWelcomeDishPopupClose() {
        cartAnalyticsLogger.logWelcomeDishPopupCloseEvent(state.getEventSource())
    }

    override fun observeEvents(): EventFlow {
        return eventHub.observe()
    }

    /**
     * The current bonus and card amounts are sent before the close event and the analytics call.
     */
    fun onAcceptButtonClick(buttonName: String) {
        setResult(
            BonusPaymentResult.Accept(
                selectedBonusValue = state.currentBonusValue,
                cardPaymentValue = state.currentCardPaymentValue
            )
        )
        eventHub.emit(SberSyrovelPickerEvent.Close)
        logButtonClick(buttonName)
    }

    /**
     * Only clamps and stores the amounts; warning checks happen in onBonusesSelected.
     */
    fun onBonusValueChanged(rawBonusValue: Int) {
        // An empty range keeps the value at the lower bound set by initState.
        if (state.minBonusValue > state.maxBonusValue) return
        // Example: with min 1000, max 3700 and raw 5000 the value becomes 3700, leaving a card
        // payment of 1300 on a total of 5000.
        val currentValue = rawBonusValue.toLong().coerceIn(
            minimumValue = state.minBonusValue,
            maximumValue = state.maxBonusValue
        )
        changeState {
            copy(
                currentBonusValue = currentValue,
                currentCardPaymentValue = totalPriceValue - currentValue
            )
        }
    }

    /**
     * The warning check must read the old previous value before the next line overwrites it.
     */
    fun onBonusesSelected() {
        showWarningAboutWelcomeOfferIfNeeded(
            previousCardPaymentValue = state.previousCardPaymentValue
        )
        changeState { copy(previousCardPaymentValue = currentCardPaymentValue) }
    }

    fun onDeclineButtonClick(buttonName: String) {
        setResult(BonusPaymentResult.Decline)
        eventHub.emit(SberSyrovelPickerEvent.Close)
        logButtonClick(buttonName)
    }

    // Пользователь закрыл список. Сигнализируем об этом в результате
    fun setEmptyResult() {
        // Unlike accept and decline, no close event is emitted here.
        setResult(BonusPaymentResult.Closed)
        logButtonClick()
    }
}
