/*
 * View model for the services-fee screen, holding a state hub seeded with an empty
 * ServicesFeeStateFactory and an event relay. handleCloseAction sends ClosePopup through the
 * relay. observeEvents returns that same hub's observe() stream, cast to RelayEventBus, for the
 * screen to subscribe to; the constructor injects nothing.
 */
package ru.welnonix.feature.cartV2.services_fee;

import javax.inject.Inject;

import ru.welnonix.common.foundation.vm.DisposingVm;

import statehub.StateHubFactoryKt;
import state.store.StateHub;

import eventhub.EventHubFactoryKt;
import app.events.EventHub;

import app.events2.RelayEventBus;

import events.EventsProvider;

public final class ServicesFeeViewModel extends DisposingVm<ServicesFeeStateFactory> implements EventsProvider {
    private final StateHub<ServicesFeeStateFactory> stateHub = StateHubFactoryKt.createStateHub(this, StateHub.Companion, new ServicesFeeStateFactory(), null);

    private final EventHub eventHub = EventHubFactoryKt.createSecondaryRelay(this, this, EventHub.Companion);

    @Inject
    public ServicesFeeViewModel() {
    }

    @Override
    protected StateHub<ServicesFeeStateFactory> getStateHub() {
        return stateHub;
    }

    public final void handleCloseAction() {
        eventHub.send(ServicesFeeEvent.ClosePopup.INSTANCE);
    }

    public RelayEventBus observeEvents() {
        return (RelayEventBus) eventHub.observe();
    }
}
