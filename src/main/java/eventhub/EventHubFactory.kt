package eventhub

import app.events.EventForwarderImpl
import app.events.EventHub
import app.events2.RelayEventBus
import app.events2.SharedFlowEventBus
import events.EventsProvider
import ru.welnonix.common.foundation.vm.BaseLifecycleVm
import ru.welnonix.common.foundation.vm.DisposingVm

/**
 * An event hub backed by an Rx relay. Events sent while the screen is not subscribed are lost.
 */
fun createSecondaryRelay(owner: BaseLifecycleVm<*>, factory: EventHub.Companion): EventHub =
    factory.createSecondaryRelay()

fun createSecondaryRelay(
    owner: BaseLifecycleVm<*>,
    provider: EventsProvider,
    factory: EventHub.Companion,
): EventHub = factory.createSecondaryRelay()

fun EventHub.Companion.createSecondaryRelay(): EventHub = EventForwarderImpl(RelayEventBus())

/**
 * An event hub backed by a shared flow with one buffered event.
 */
fun createDefaultRelay(owner: BaseLifecycleVm<*>, factory: EventHub.Companion): EventHub =
    factory.createDefaultRelay()

fun EventHub.Companion.createDefaultRelay(): EventHub = EventForwarderImpl(SharedFlowEventBus())

/**
 * The event hub that suits [owner]: an Rx relay for a [DisposingVm], a shared flow otherwise.
 */
fun createEventHub(owner: BaseLifecycleVm<*>, factory: EventHub.Companion): EventHub =
    if (owner is DisposingVm<*>) factory.createSecondaryRelay() else factory.createDefaultRelay()

fun createEventHub(
    owner: BaseLifecycleVm<*>,
    provider: EventsProvider,
    factory: EventHub.Companion,
): EventHub = createEventHub(owner, factory)
