package statehub

import app.state.StateHolder
import state.ViewState
import state.store.MappedStateStore
import state.store.StateHub

/**
 * An Rx state hub seeded with [initialState]: every new state replaces the current one and is
 * replayed to each screen that observes the hub.
 */
class StateHubImpl<S : ViewState>(
    initialState: S,
) : StateHub<S> by MappedStateStore(StateHolder(initialState), null)
