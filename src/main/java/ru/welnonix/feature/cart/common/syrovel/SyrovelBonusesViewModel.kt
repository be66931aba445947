/*
 * Builds a bonus-payment state from the cart's current payment and costs, adds bonus limits when
 * paying by Sberbank card, and tracks whether the first welcome offer is available. loadState runs
 * at init and on every resume, rebuilding the whole state from cartInteractor and then subscribing
 * to the welcome-offer check. onBonusValueChanges writes the chosen amount into the payment
 * object, emits BonusChanged, and may emit a single promotional message.
 */
package ru.welnonix.feature.cart.common.syrovel

import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import javax.inject.Inject
import offers.CheckFirstWelcomeOfferUseCase
import offers.GetWelcomeOffersUseCase
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.foundation.vm.BaseViewModelWithLifecycleAware
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.interactor.ConfigurationInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.util.rx.applySchedulers
import ru.welnonix.util.rx.withRetry
import state.store.StateHub
import statehub.StateHubImpl

@HiltViewModel
class SyrovelBonusesViewModel @Inject constructor(
    private val configurationInteractor: ConfigurationInteractor,
    private val resourceManager: ResourceManager,
    private val cartInteractor: CartInteractor,
    private val getWelcomeOffersUseCase: GetWelcomeOffersUseCase,
    private val checkFirstWelcomeOfferUseCase: CheckFirstWelcomeOfferUseCase,
) : BaseViewModelWithLifecycleAware<SyrovelBonusesState>() {

    override val stateHub: StateHub<SyrovelBonusesState> = StateHubImpl(SyrovelBonusesState())

    private val events = PublishRelay.create<SyrovelBonusesEvent>()

    init {
        loadState()
    }

    private fun observeWelcomeOffers() {
        // The flag becomes true when checkFirstWelcomeOfferUseCase emits at least one item for the
        // first offer, and false when it completes empty. Failures go through withRetry and are
        // then only logged.
        val disposable = getWelcomeOffersUseCase.execute(true)
            .flatMap { welcomeOffersResponse ->
                checkFirstWelcomeOfferUseCase.execute(welcomeOffersResponse.first)
                    .isEmpty()
                    .map { hasNotBeenUsed -> !hasNotBeenUsed }
            }
            .withRetry()
            .applySchedulers()
            .subscribe(
                { isFirstWelcomeOfferAvailable ->
                    changeState {
                        it.copy(isFirstWelcomeOfferAvailable = isFirstWelcomeOfferAvailable)
                    }
                },
                { throwable -> Logger.e(throwable) },
            )
        connect(disposable)
    }

    private fun loadState() {
        // Replacing the whole state resets isFirstWelcomeOfferAvailable to the SyrovelBonusesState
        // default until the offer check emits again.
        stateHub.setState(
            SyrovelBonusesState(
                payment = cartInteractor.paymentWrapper,
                totalCartCost = cartInteractor.cartCost.totalCartCostWithFeesLong(),
                deliveryCost = cartInteractor.cartCost.deliveryCost.actualPriceAsLong,
                feeCost = cartInteractor.cartCost.feeCost.actualPriceAsLong,
                isDelivery = cartInteractor.isDelivery(),
            ).withSberbankBonuses(),
        )

        observeWelcomeOffers()
    }

    // Adds bonus limits when the payment method is a Sberbank card
    private fun SyrovelBonusesState.withSberbankBonuses(): SyrovelBonusesState {
        val paymentMethod = payment?.paymentMethod
        if (paymentMethod !is SberbankBankCard) return this

        val minBonusesToPay = configurationInteractor.syrovelMinBonusesToPay

        // With a minimum of 500 and a total of 550, the difference is 50, so the cap is 550, the
        // total itself. A total of 700 or of 400 gives a cap of 500.
        val bonusAmount = totalCartCost - minBonusesToPay
        val newBonusAmount =
            if (totalCartCost >= minBonusesToPay && bonusAmount < 100L) {
                minBonusesToPay + bonusAmount
            } else {
                minBonusesToPay
            }
        // For a delivery costing 150 with a fee of 30, this gives 280; for pickup it is always
        // 100.
        val withdrawPossibility =
            (if (isDelivery) deliveryCost + feeCost else 0L) + 100L

        return copy(
            sberbankBonuses = BonusesInfo.SberbankBonusInfo(
                bonusAmount = totalCartCost,
                bonusBalance = paymentMethod.bonusBalance,
                maxBonusesPurchase = newBonusAmount,
                isEligibleForBonusWithdraw = true,
                maxBonusAccrual = withdrawPossibility,
            ),
        )
    }

    fun observeEvents(): Observable<SyrovelBonusesEvent> = events.hide()

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reloading on each resume picks up cart or payment changes made while the screen was in
        // the background.
        loadState()
    }

    fun onBonusValueChanges(bonusValue: Long) {
        changeState {
            it.copy(
                payment = it.payment?.apply {
                    this.bonusAmount = bonusValue
                },
            )
        }
        // The event is sent after the state update, so it carries the new bonusAmount.
        state.payment?.let {
            events.accept(SyrovelBonusesEvent.BonusChanged(it))
        }

        showMinBonusesMessage()
    }

    private fun showMinBonusesMessage() {
        // The message is shown at most once per load, because it needs the offer flag and then
        // clears it.
        if (!state.isFirstWelcomeOfferAvailable || hasEnoughBonuses().not()) return

        changeState { it.copy(isFirstWelcomeOfferAvailable = false) }
        events.accept(
            SyrovelBonusesEvent.ShowMessage(
                Message(resourceManager.getString(R.string.bonuses_from_37rub_bonus)),
            ),
        )
    }

    private fun hasEnoughBonuses(): Boolean {
        // With costToPay 40000 and a bonus of 6000, the remainder is 34000, which is under 34900,
        // so this returns true.
        return state.costToPay - (state.payment?.bonusAmount ?: 0L) < 34900L
    }
}
