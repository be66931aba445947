package statehub

import app.state.StateHolder
import ru.welnonix.common.foundation.state.observable.CoroutinesStateObservable
import ru.welnonix.common.foundation.vm.BaseLifecycleVm
import ru.welnonix.common.foundation.vm.DisposingVm
import state.ViewState
import state.store.MappedStateStore
import state.store.StateHub

/**
 * The state hub of [owner], seeded with [initialState]. A [DisposingVm] gets an Rx store, any other
 * view model a coroutines one. [mapper] may replace each state before it is stored; when it is
 * absent or returns null the state is stored as is.
 */
fun createStateHub(
    owner: BaseLifecycleVm,
    factory: StateHub.Companion,
    initialState: ViewState,
    mapper: ((ViewState) -> ViewState?)? = null,
): StateHub = MappedStateStore(
    stateObservable = if (owner is DisposingVm) StateHolder(initialState) else CoroutinesStateObservable(initialState),
    mapper = mapper,
)

/**
 * An Rx state hub seeded with [initialState].
 */
fun createStateHub(
    factory: StateHub.Companion,
    initialState: ViewState,
    mapper: ((ViewState) -> ViewState?)? = null,
): StateHub = factory.createStateHub(initialState, mapper)

fun StateHub.Companion.createStateHub(
    initialState: ViewState,
    mapper: ((ViewState) -> ViewState?)? = null,
): StateHub = MappedStateStore(
    stateObservable = StateHolder(initialState),
    mapper = mapper,
)

fun createStateStore(
    owner: BaseLifecycleVm,
    factory: StateHub.Companion,
    initialState: ViewState,
    mapper: ((ViewState) -> ViewState?)? = null,
): StateHub = createStateHub(owner, factory, initialState, mapper)

fun createStateStore(
    factory: StateHub.Companion,
    initialState: ViewState,
    mapper: ((ViewState) -> ViewState?)? = null,
): StateHub = factory.createStateHub(initialState, mapper)
