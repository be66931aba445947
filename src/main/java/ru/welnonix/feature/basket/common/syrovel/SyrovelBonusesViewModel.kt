/*
 * Holds the state of the basket's bonus-payment screen and turns slider changes into payment and
 * message events. The starting state is built from the basket interactor, given slider limits when
 * the selected method is a Sberbank card, and then updated once the welcome-offer check finishes
 * on the main thread. Each slider change writes the bonus amount into the payment method, emits a
 * payment event and may emit a single error message. Events reach the view only through
 * observeEvents.
 */
package ru.welnonix.feature.basket.common.syrovel

import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.logError
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.common.foundation.vm.BaseViewModelWithLifecycleAware
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.domain.interactor.AppConfiguration
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.model.offers.WelcomeOffers
import ru.welnonix.domain.model.payment.IPaymentMethod
import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard
import ru.welnonix.feature.basket.pay.BasketPaymentMethod
import rx.observeOnMain
import rx.subscribeOnIo
import state.store.StateHub
import statehub.StateHubImpl
import welcomeoffers.CheckFirstWelcomeOfferUseCase
import welcomeoffers.GetWelcomeOffersUseCase

@HiltViewModel
class SyrovelBonusesViewModel @Inject constructor(
    private val configurationInteractor: AppConfiguration,
    private val resourceManager: ResourceManager,

    private val basketInteractor: BasketInteractor,
    private val getWelcomeOffersUseCase: GetWelcomeOffersUseCase,
    private val checkFirstWelcomeOfferUseCase: CheckFirstWelcomeOfferUseCase
) : BaseViewModelWithLifecycleAware<SyrovelBonusesState>() {

    override val stateHub: StateHub<SyrovelBonusesState> = StateHubImpl(SyrovelBonusesState())
    /**
     * A publish relay does not replay, so a subscriber only receives events emitted after it
     * subscribes.
     */
    private val eventRelay: PublishRelay<SyrovelBonusesEvent> = PublishRelay.create()

    init {
        // Limits are applied to the freshly built state before it is set, because applyLimits
        // reads the receiver's fields rather than the hub's current state.
        stateHub.setState(createInitialState().applyLimits())

        loadWelcomeOffers()
    }

    private fun createInitialState(): SyrovelBonusesState {
        return SyrovelBonusesState(
            basketInteractor.paymentWrapper,
            basketInteractor.totalBasketPriceWithFees.actualPriceAsLong,
            basketInteractor.deliveryCost.actualPriceAsLong,
            basketInteractor.serviceFee ?: 0L,
            basketInteractor.isDelivery
        )
    }

    private fun loadWelcomeOffers() {
        // The first offer counts as available when its check emits at least one item; an empty
        // result maps to false, and an error is only logged, leaving the flag unchanged.
        val disposable: Disposable = getWelcomeOffersUseCase
            .execute(true)
            .flatMap { welcomeOffers: WelcomeOffers ->
                checkFirstWelcomeOfferUseCase.execute(welcomeOffers.first)
                    .isEmpty()
                    .map { isEmpty -> !isEmpty }
            }
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(
                { isFirstWelcomeOfferAvailable ->
                    changeState {
                        copy(isFirstWelcomeOfferAvailable = isFirstWelcomeOfferAvailable)
                    }
                },
                ::logError
            )

        connect(disposable)
    }

    private fun isBonusBalanceLow(): Boolean {
        // The remaining balance is the balance minus the bonuses already chosen; with no payment
        // method the chosen amount counts as zero.
        return state.bonusBalance -
                (state.paymentMethod?.bonusValue ?: 0L) < 34900L
    }

    // Sets up the Syrovel bonuses slider when the selected payment method is a Sberbank card.
    private fun SyrovelBonusesState.applyLimits(): SyrovelBonusesState {
        val method: IPaymentMethod? = paymentMethod?.paymentMethod
        if (method is SberbankBankCard) {
            val syrovelMinBonusesToPay = configurationInteractor.syrovelMinBonusesToPay
            // With a minimum of 300 and a total of 350, priceAboveMinimum is 50, which is below
            // 100, so the minimum becomes 350, the whole total; with a total of 500 or 200 the
            // minimum stays 300.
            val priceAboveMinimum = totalPrice - syrovelMinBonusesToPay
            val minBonusesToPay =
                if (totalPrice >= syrovelMinBonusesToPay && priceAboveMinimum < 100L) {
                    syrovelMinBonusesToPay + priceAboveMinimum
                } else {
                    syrovelMinBonusesToPay
                }
            // Delivery cost and service fee are reserved only for delivery orders; the extra 100
            // is added in every case.
            val reservedAmount = (if (isDelivery) deliveryCost + serviceFee else 0L) + 100L
            return copy(
                syrovelSlider = SyrovelSliderState.Visible(
                    totalPrice,
                    method.bonusBalance,
                    minBonusesToPay,
                    true,
                    reservedAmount
                )
            )
        }
        // Any other method, or no method at all, leaves the slider state as it was built.
        return this
    }

    private fun showBonusLimitError() {
        // Clearing the flag makes later calls skip the message until the offer check sets the flag
        // true again.
        if (state.isFirstWelcomeOfferAvailable && isBonusBalanceLow()) {
            changeState {
                copy(isFirstWelcomeOfferAvailable = false)
            }

            eventRelay.accept(
                SyrovelBonusesEvent.MessageEvent(
                    Message(resourceManager.getString(R.string.fwop_block_error))
                )
            )
        }
    }

    override fun observeEvents(): Observable<SyrovelBonusesEvent> {
        return eventRelay.hide()
    }

    fun onBonusValueChanges(bonusValue: Long) {
        changeState {
            val paymentMethod: BasketPaymentMethod? = this.paymentMethod
            // The same method object is passed to copy after setBonusAmount, so the new state
            // keeps that reference rather than a fresh one.
            paymentMethod?.setBonusAmount(bonusValue)
            copy(paymentMethod = paymentMethod)
        }

        // State is read again after changeState so the event carries the stored method; with no
        // method, no payment event is sent, but the limit check still runs.
        val paymentMethod = state.paymentMethod
        if (paymentMethod != null) {
            eventRelay.accept(SyrovelBonusesEvent.PaymentEvent(paymentMethod))
        }

        showBonusLimitError()
    }
}
