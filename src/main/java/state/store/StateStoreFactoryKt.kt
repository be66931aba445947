/*
 * Builds a MappedStateStore around a fresh observable seeded with initialValue. The context
 * receiver picks the observable: a BaseViewModel gets a CoroutinesStateObservable and a
 * DisposingVm gets a StateHolder. The mapper defaults to null, so states are stored unmapped.
 */
package state.store

import app.state.StateHolder
import state.ViewState
import ru.welnonix.common.foundation.state.observable.CoroutinesStateObservable
import ru.welnonix.common.foundation.vm.BaseViewModel
import ru.welnonix.common.foundation.vm.DisposingVm

context(BaseViewModel)
public fun StateHub.Companion.createMappedStore(
    initialValue: ViewState,
    mapper: ((ViewState) -> ViewState?)? = null,
): StateHub = MappedStateStore(
    stateObservable = CoroutinesStateObservable(initialValue),
    mapper = mapper,
)

context(DisposingVm)
public fun StateHub.Companion.createHolderStore(
    initialValue: ViewState,
    mapper: ((ViewState) -> ViewState?)? = null,
): StateHub = MappedStateStore(
    stateObservable = StateHolder(initialValue),
    mapper = mapper,
)
