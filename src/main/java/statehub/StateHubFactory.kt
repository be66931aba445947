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
fun <S : ViewState> createStateHub(
    owner: BaseLifecycleVm<*>,
    factory: StateHub.Companion,
    initialState: S,
    mapper: ((S) -> S?)? = null,
): StateHub<S> = MappedStateStore(
    stateObservable = if (owner is DisposingVm<*>) StateHolder(initialState) else CoroutinesStateObservable(initialState),
    mapper = mapper,
)

/**
 * An Rx state hub seeded with [initialState].
 */
fun <S : ViewState> createStateHub(
    factory: StateHub.Companion,
    initialState: S,
    mapper: ((S) -> S?)? = null,
): StateHub<S> = factory.createStateHub(initialState, mapper)

@JvmName("createStateHubOf")
fun <S : ViewState> StateHub.Companion.createStateHub(
    initialState: S,
    mapper: ((S) -> S?)? = null,
): StateHub<S> = MappedStateStore(
    stateObservable = StateHolder(initialState),
    mapper = mapper,
)

fun <S : ViewState> createStateStore(
    owner: BaseLifecycleVm<*>,
    factory: StateHub.Companion,
    initialState: S,
    mapper: ((S) -> S?)? = null,
): StateHub<S> = createStateHub(owner, factory, initialState, mapper)

fun <S : ViewState> createStateStore(
    factory: StateHub.Companion,
    initialState: S,
    mapper: ((S) -> S?)? = null,
): StateHub<S> = factory.createStateHub(initialState, mapper)
