/*
 * Cancels the user's promo code and follows the cart's check status, turning its values into a
 * loading flag and a one-off success event for the dialog. The payment type is read from saved
 * state under the dialog's key. Each cancel request replaces the earlier status watch before it
 * triggers the cancel and a price check.
 */
package ru.welnonix.feature.cart.common.promocode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

import eventflow.EventFlow
import app.events.EventHub
import eventhub.createDefaultRelay
import events.EventsProvider

import ru.welnonix.domain.use_case.cartV2.ObserveOrderCheckStatusUseCase
import callbacks.Action as CancelUserPromocodeUseCase

import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.domain.interactor.cart.CartInteractor

import state.store.StateHub
import statehub.createStateHub

class CancelPromocodeVm(
    savedInstanceState: SavedStateHandle,
    private val cartInteractor: CartInteractor,
    private val observeOrderCheckStatusUseCase: ObserveOrderCheckStatusUseCase,
    private val cancelUserPromocodeUseCase: CancelUserPromocodeUseCase,
) : BaseViewModel<CancelPromocodeState>(), EventsProvider {

    /**
     * Creation fails if the payment type was not passed in the arguments.
     */
    override val stateHub = createStateHub(
        StateHub,
        CancelPromocodeState(
            paymentType = savedInstanceState.get<PromocodeType>(CancelPromocodeSlideDownDialog.PAYMENT_TYPE_KEY)
                ?: throw IllegalStateException("PAYMENT_TYPE_KEY must not be null")
        )
    )

    private val eventHub: EventHub = createDefaultRelay(this, EventHub)

    private var statusJob: Job? = null

    private fun toPaymentMethod(paymentType: PromocodeType): PaymentMethod = when (paymentType) {
        PromocodeType.SYROVEL -> PaymentMethod.SBERBANK_SYROVEL
    }

    fun cancelPromoCode() {
        // Cancelling the previous job keeps a single collector when the button is pressed
        // repeatedly.
        statusJob?.cancel()
        statusJob = viewModelScope.launch {
            // Status 0 sets isLoading true, 1 emits success and clears it, -1 clears it, and
            // anything else keeps the state unchanged; so a sequence of 0 then 1 shows loading,
            // then sends the success event.
            observeOrderCheckStatusUseCase().asFlow().collect { menuCheckState ->
                val stateValue = when (menuCheckState.state) {
                    -1 -> state.copy(isLoading = false)
                    0 -> state.copy(isLoading = true)
                    1 -> {
                        eventHub.emit(CancelPromocodeResult.CancelPromocodeSuccess)
                        state.copy(isLoading = false)
                    }
                    else -> state
                }
                stateHub.setState(stateValue)
            }
        }

        // Both requests run after the collector is launched.
        cancelUserPromocodeUseCase()
        cartInteractor.checkPriceForCartAsync(toPaymentMethod(state.paymentType))
    }

    override fun observeEvents(): EventFlow = eventHub.events()
}
