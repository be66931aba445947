package ru.welnonix.feature.cartV2.services_fee;

import javax.inject.Inject;

import ru.welnonix.common.foundation.vm.DisposingVm;

import state.store.StateStoreFactoryKt;
import state.store.StateHub;

import app.events.EventForwarderFactory;
import app.events.EventHub;

import app.events2.RelayEventBus;

import events.EventsProvider;

/**
 * Has no constructor dependencies. State is held in stateHub, and events go through eventHub.
 */
public final class ServicesFeeViewModel extends DisposingVm implements EventsProvider<ServicesFeeEvent> {
    private final StateHub stateHub = StateStoreFactoryKt.createStateHub$default(this, StateHub.Companion, new ServicesFeeStateFactory(), null, 4, null);

    private final EventHub<ServicesFeeEvent> eventHub = EventForwarderFactory.createSecondaryRelay(this, this, EventHub.FACTORY);

    @Inject
    public ServicesFeeViewModel() {
    }

    @Override
    protected StateHub getStateHub() {
        return stateHub;
    }

    public final void handleCloseAction() {
        // ClosePopup is the only event this view model sends.
        eventHub.send(ServicesFeeEvent.ClosePopup.INSTANCE);
    }

    public RelayEventBus<ServicesFeeEvent> observeEvents() {
        // Exposes the bus behind eventHub, so subscribers receive what handleCloseAction sends.
        return eventHub.getEventBus();
    }
}
