/*
 * Deletes a delivery address by id and reports the outcome to the dialog. deleteAddress may first
 * log analytics, then subscribes to the injected completable factory. Subscription and termination
 * toggle isLoading in the state hub. Success is sent as an event through the event hub, and
 * failure goes to the error handler.
 */
package ru.welnonix.feature.delivery.address.edit.delete_address_dialog

import analytics.screen.EventSource
import app.analytics.address.AddressDeleteEvent
import app.analytics3.AnalyticsLogger
import app.events.EventHub
import eventhub.createSecondaryRelay
import rx.observeOnMain
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import events.EventsProvider
import eventflow.EventFlow
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.foundation.vm.DisposingVm
import state.store.StateHub
import statehub.createStateHub
import app.rx.CompletableFactory

@HiltViewModel
class DeleteAddressVm @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val deleteAddressByIdUseCase: CompletableFactory,
    private val analytics: AnalyticsLogger,
) : DisposingVm<DeleteAddressState>(), EventsProvider {

    override val stateHub: StateHub<DeleteAddressState> = StateHub.createStateHub(
        DeleteAddressState(),
    )

    private val eventHub: EventHub = EventHub.createSecondaryRelay()

    private fun setLoadingState(isLoading: Boolean) {
        changeState { copy(isLoading = isLoading) }
    }

    fun deleteAddress(addressId: Long, eventSource: EventSource?) {
        // Analytics are logged only when a source is given, and before deletion starts, so a
        // failed deletion is still logged.
        if (eventSource != null) {
            analytics.logOrder(AddressDeleteEvent(eventSource))
        }
        // doOnSubscribe and doFinally bracket the call, so isLoading returns to false after
        // success, error or disposal; connect hands the subscription to DisposingVm.
        val disposable = deleteAddressByIdUseCase(addressId)
            .observeOnMain()
            .doOnSubscribe { setLoadingState(true) }
            .doFinally { setLoadingState(false) }
            .subscribe(
                {
                    eventHub.send(DeleteAddressResult.DeleteAddressSuccess)
                },
                { throwable ->
                    errorHandler.onError(throwable)
                }
            )
        connect(disposable)
    }

    override fun observeEvents(): EventFlow = eventHub.observe()
}
