/*
 * Backs the location rationale dialog by logging an open-popup event on creation and turning the
 * user's choice into a fragment result. sendResult writes the boolean under the dialog's request
 * and result keys through the navigator. It then emits ClosePopup on the event hub, which the
 * dialog reads through observeEvents. The view state carries no data.
 */
package ru.welnonix.common.ui.permission2.common.navigator.dialog.location

import app.analytics3.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.events.EventHub
import eventhub.createEventHub
import events.EventsProvider
import eventflow.EventFlow as EventStream
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.foundation.vm.DisposingVm
import ru.welnonix.common.navigation.Navigator
import analytics.screen.EventSource
import state.store.StateHub
import statehub.createStateHub
import state.ViewState

@HiltViewModel
class LocationRationaleViewModel @Inject constructor(
    savedInstanceState: SavedStateHandle,
    private val analytics: AnalyticsLogger,
    private val navigator: Navigator,
) : DisposingVm<LocationRationaleViewModel.LocationRationaleStateSpec>(),
    EventsProvider {

    override val stateHub = createStateHub(StateHub, LocationRationaleStateSpec())
    private val events = createEventHub(this, EventHub)

    /**
     * With Hilt, the fragment arguments reach this handle, so the source from newInstance is found
     * here; if it is absent, nothing is logged.
     */
    init {
        // Same key the dialog uses for its arguments
        savedInstanceState.get<EventSource>("extra_source_screen")
            ?.let { analytics.logEvent(OpenPopupEvent(it, "")) }
    }

    /**
     * Example: allowed = true sets true under REQUEST_KEY_LOCATION_RATIONALE with
     * RESULT_KEY_LOCATION_RATIONALE, then ClosePopup makes the dialog animate closed.
     */
    fun sendResult(allowed: Boolean) {
        navigator.setFragmentResult(
            LocationRationaleSlideDownDialog.REQUEST_KEY_LOCATION_RATIONALE,
            LocationRationaleSlideDownDialog.RESULT_KEY_LOCATION_RATIONALE,
            allowed
        )
        // Emitted after the result so the answer is recorded before the dialog goes away.
        events.emit(LocationRationaleEvent.ClosePopup)
    }

    override fun observeEvents(): EventStream = events.observe()

    /**
     * Has no fields, so the state hub holds no data for this screen.
     */
    class LocationRationaleStateSpec : ViewState
}
