/*
 * Holds the state of a screen where the user chooses how many bonuses from the selected bank card
 * to put toward the cart, kept between a minimum and a maximum derived from config, cart cost and
 * card balance. createState builds the whole state from the payment item in SavedStateHandle, the
 * cart cost and the order type, once at construction and again on every resume, which resets the
 * selection to the maximum. After each rebuild an asynchronous check sets whether the first
 * welcome offer is available. Changing the selected value can then drop that offer and send a
 * warning. The next button writes the value into the payment item and emits it.
 */
package ru.welnonix.feature.cart.common.syrovel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import app.analytics.RemoteConfigStore
import dagger.hilt.android.lifecycle.HiltViewModel
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import eventflow.EventFlow
import app.events.EventHub
import eventhub.createSecondaryRelay
import events.EventsProvider
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import kotlin.math.min
import app.offers.OffersSingleFetcher
import app.offers.WelcomeOfferMaybeAction
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.CartCost
import ru.welnonix.domain.model.offers.WelcomeOffer
import ru.welnonix.domain.model.offers.WelcomeOfferType
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.feature.cart.pay.CartPaymentItem
import rx.observeOnMain
import rx.subscribeOnIo
import state.store.StateHub
import statehub.createStateStore

@HiltViewModel
class SyrovelBonusesVm @Inject constructor(
    private val configurationInteractor: RemoteConfigStore,
    private val resourceManager: StringResources,
    private val cartInteractor: CartInteractor,
    private val getWelcomeOffersUseCase: OffersSingleFetcher,
    private val checkWelcomeOfferUseCase: WelcomeOfferMaybeAction,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val savedInstanceState: SavedStateHandle
) : DisposingVm<SyrovelBonusesState>(), EventsProvider {

    /**
     * The initial state is computed here, so the saved payment item and cart cost are read when
     * the view model is created.
     */
    override val stateHub = createStateStore(StateHub, createState())

    private val eventHub = createSecondaryRelay(this, EventHub)

    private fun createState() : SyrovelBonusesState {
        val selectedPaymentMethod = savedInstanceState.get<CartPaymentItem>("KEY_PAYMENT_WRAPPER")
        val isDeliveryOrderTypeSelected = isDeliveryOrderTypeSelectedUseCase()
        val minBonusesToPay = configurationInteractor.syrovelMinBonusesToPay
        val orderPrice: CartCost = cartInteractor.getCartCost()
        val totalCartCostWithoutDeliveryAndFee = orderPrice.totalCartCostWithFeesLong()
        // Example: minimum 1000 and total 1050 give a difference of 50, so the minimum becomes
        // 1050, the whole total. With total 5000 the difference is 4000, so it stays 1000.
        var defaultBonusesValue = minBonusesToPay
        val difference = totalCartCostWithoutDeliveryAndFee - minBonusesToPay
        if (totalCartCostWithoutDeliveryAndFee >= minBonusesToPay && difference < 100) {
            defaultBonusesValue = minBonusesToPay + difference
        }
        // Delivery and fee are subtracted from the maximum only for delivery orders; otherwise
        // they count as 0.
        val deliveryAndFeeCost = if (isDeliveryOrderTypeSelected) {
            orderPrice.deliveryCost.actualPriceAsLong + orderPrice.getFeeCost().actualPriceAsLong
        } else {
            0L
        }
        // A payment item that is missing or not a SberbankBankCard gives a zero balance, so the
        // maximum is at most 0 and usually below the minimum.
        val currentSyrovelCard = selectedPaymentMethod?.method as? SberbankBankCard
        val bonusBalance = currentSyrovelCard?.bonusBalance ?: 0L
        // Example: balance 3000, total 5000, delivery 300 and fee 50 give min(3000, 5000 - 450) =
        // 3000, so the selection starts at 3000 and the card pays 2000.
        val maxBonusesValueForPay = min(bonusBalance, totalCartCostWithoutDeliveryAndFee - (deliveryAndFeeCost + 100))
        return SyrovelBonusesState(
            paymentUiWrapper = selectedPaymentMethod,
            totalValue = totalCartCostWithoutDeliveryAndFee,
            bonusBalance = bonusBalance,
            selectedBonusValue = maxBonusesValueForPay,
            minBonusValue = defaultBonusesValue,
            maxBonusValue = maxBonusesValueForPay,
            cardPaymentValue = totalCartCostWithoutDeliveryAndFee - maxBonusesValueForPay
        )
    }

    /**
     * The fetched offer is passed on only if its type is FIRST, otherwise null. The offer counts
     * as available when the resulting Maybe emits a value, which is why isEmpty is negated.
     */
    private fun checkFirstWelcomeOfferAvailability() {
        (getWelcomeOffersUseCase.fetchOffers(true) as Single<WelcomeOffer>)
            .flatMap { offer ->
                (checkWelcomeOfferUseCase.invoke(offer.takeIf{it.type == WelcomeOfferType.FIRST}) as Maybe<*>)
                    .isEmpty()
                    .map { !it }
            }.subscribeOnIo()
            .observeOnMain()
            .subscribe(
                { available -> changeState { copy(isWelcomeOfferAvailable = available ) } },
                { Logger.e(it) }
            )
            .connect()
    }

    private fun isBonusesExceedMinAmountForWelcomeOffer(): Boolean {
        // Returns true when the total minus the selected bonuses falls below 34900.
        val cartWithoutSelectedBonuses = (state.totalValue - state.selectedBonusValue)
        return cartWithoutSelectedBonuses < 34900L
    }

    /**
     * Отключает приветственное предложение и показывает предупреждение,
     * если сумма заказа за вычетом выбранных бонусов ниже минимальной
     * */
    private fun showWarningAboutWelcomeOfferIfNeeded() {
        // The warning fires at most once per availability check, because the flag is cleared
        // before the event is sent.
        if (state.isWelcomeOfferAvailable && isBonusesExceedMinAmountForWelcomeOffer()) {
            changeState { copy(isWelcomeOfferAvailable = false) }
            eventHub.send(
                SyrovelBonusesEvent.ShowWarningAboutWelcomeOffer(
                    Message(resourceManager.getString(R.string.common_first_welcome_reset_text))
                )
            )
        }
    }

    fun onBonusValueSelected(rawBonusValue: Int) {
        // coerceIn throws on an empty range, so selection is ignored whenever the minimum exceeds
        // the maximum, as with a zero balance.
        if (state.minBonusValue > state.maxBonusValue) {
            return
        }

        // Example: minimum 1000, maximum 3000 and raw value 5000 give 3000, and the card then pays
        // the total minus 3000.
        val newBonusValue = rawBonusValue
            .toLong()
            .coerceIn(state.minBonusValue, state.maxBonusValue)
        val previousBonusValue = state.selectedBonusValue
        changeState {
            copy(
                selectedBonusValue = newBonusValue,
                cardPaymentValue = totalValue - newBonusValue
            )
        }

        // The welcome-offer check runs only when the value actually changed.
        if (newBonusValue != previousBonusValue) {
            showWarningAboutWelcomeOfferIfNeeded()
        }
    }

    fun onInfoButtonClick() {
        eventHub.send(
            SyrovelBonusesEvent.OpenAboutBonusesUrl(
                url = resourceManager.getString(R.string.syrovel_read_more_url)
            )
        )
    }

    fun onNextButtonClick() {
        // apply mutates the payment item held in the current state and sends that same object, or
        // null if none was saved.
        val paymentMethodWithAppliedBonuses = state.paymentUiWrapper.apply {
            this?.bonusValue = state.selectedBonusValue
        }
        // The bonus update is sent before HandleNextButtonClick.
        eventHub.send(SyrovelBonusesEvent.UpdateBonusesForPaymentMethod(paymentMethodWithAppliedBonuses))
        eventHub.send(SyrovelBonusesEvent.HandleNextButtonClick)
    }

    override fun observeEvents(): EventFlow {
        return eventHub.observe()
    }

    /**
     * Пересчитывает состояние при каждом возврате на экран
     * */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Rebuilding discards the user's selection and leaves isWelcomeOfferAvailable at its
        // default false until the check below completes.
        changeState { createState() }

        checkFirstWelcomeOfferAvailability()
    }
}
