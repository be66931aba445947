/*
 * Runs a card registration through the injected use case and reports the outcome as events,
 * keeping the chosen registration type in state as an in-progress marker. A user close sends a
 * Cancel result, then CloseScreen. A finished registration sends a Success or Error result, then
 * CloseScreen.
 */
package ru.welnonix.feature.cartV2.payment_method.card.sber

import payment.cardregistration.CardRegistrationResult
import app.events2.RelayEventBus
import app.events.EventHub
import eventhub.createSecondaryRelay
import events.EventsProvider
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.domain.model.payment.card.CardRegistrationType
import rx.observeOnMain as observeOnMainSingle
import rx.subscribeOnIo as subscribeOnIoSingle
import state.store.StateHub
import statehub.createStateStore
import app.payment.api.RegisterCardUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SberCardRegistrationVm @Inject constructor(
    private val addCardUseCase: RegisterCardUseCase,
) : DisposingVm<SberCardConfirmationState>(), EventsProvider {

    /**
     * The state starts with no type selected, which startCardRegistration reads as no registration
     * running.
     */
    override val stateHub: StateHub<SberCardConfirmationState> = createStateStore(
        StateHub,
        SberCardConfirmationState(
            selectedCardRegistrationType = null,
        ),
    )

    private val eventHub = createSecondaryRelay(this, EventHub)

    /**
     * Cancel is emitted before CloseScreen, so listeners get the result before the close request.
     */
    fun handleCloseAction() {
        eventHub.emit(SberCardConfirmationEvent.SetResult(CardRegistrationResult.Cancel))
        eventHub.emit(SberCardConfirmationEvent.CloseScreen)
    }

    override fun observeEvents(): RelayEventBus = eventHub.observe() as RelayEventBus

    fun startCardRegistration(cardRegistrationType: CardRegistrationType) {
        // The current state is read once here, and the check below uses this copy.
        val state: SberCardConfirmationState = state

        // A registration is already in progress while a type is selected
        if (state.selectedCardRegistrationType == null) {
            // The type is set on subscribe and cleared on success or error, so a failed
            // registration leaves the state ready for another attempt.
            addCardUseCase
                .execute(cardRegistrationType)
                .subscribeOnIoSingle()
                .observeOnMainSingle()
                .doOnSubscribe {
                    changeState { copy(selectedCardRegistrationType = cardRegistrationType) }
                }
                .doOnEvent { _, _ ->
                    changeState { copy(selectedCardRegistrationType = null) }
                }
                .doFinally {
                    // This runs after the success or error callback below has emitted SetResult,
                    // so CloseScreen follows the result. It also runs if the subscription is
                    // disposed, and then no result is emitted.
                    eventHub.emit(SberCardConfirmationEvent.CloseScreen)
                }
                .subscribe(
                    { info ->
                        eventHub.emit(SberCardConfirmationEvent.SetResult(CardRegistrationResult.Success(info)))
                    },
                    { e ->
                        eventHub.emit(SberCardConfirmationEvent.SetResult(CardRegistrationResult.Error(e)))
                    },
                )
                .connect()
        }
    }
}
