/*
 * Holds screen state whose URL comes from the saved-state entry "KEY_OREVO_URL" and turns user
 * actions into one-off events. The view model logs a popup-view analytics event when it is
 * constructed. openUrl and handleCloseAction send events into a relay, and the screen receives
 * them by collecting observeEvents.
 */
package ru.welnonix.feature.orevo

import androidx.lifecycle.SavedStateHandle
import analytics.events3.PopupViewEvent
import app.analytics3.AnalyticsLogger
import eventflow.EventFlow
import app.events.EventHub
import events.EventsProvider
import eventhub.createSecondaryRelay
import ru.welnonix.common.foundation.vm.DisposingVm
import state.store.StateHub
import statehub.createStateHub

internal class OrevoViewModel(
  savedInstanceState: SavedStateHandle,
  analytics: AnalyticsLogger,
) : DisposingVm<OrevoState>(), EventsProvider {

  override val stateHub =
    StateHub.createStateHub<OrevoState>(
      initialState = OrevoState(
        orevoUrl = savedInstanceState.get<String>("KEY_OREVO_URL").orEmpty(),
      ),
    )
  private val eventHub = EventHub.createSecondaryRelay()

  /**
   * Runs once for each view model instance, at construction time.
   */
  init {
    analytics.logEvent(PopupViewEvent())
  }

  override fun observeEvents(): EventFlow = eventHub.eventFlow()

  fun openUrl(url: String) {
    eventHub.send(OrevoEvent.OpenUrl(url))
  }

  fun handleCloseAction() {
    eventHub.send(OrevoEvent.Close)
  }
}
