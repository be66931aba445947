/*
 * The view model's state is the fixed TurnOnNotificationsSingleton.INSTANCE, so its real work is
 * events and analytics. Opening the screen logs a view event from init. openSettings logs a click
 * and posts OpenSettings. closeScreen logs an accept or decline click once and posts CloseScreen.
 * onCleared also calls closeScreen(false), so a close that skipped the view model, such as
 * returning from settings, still records a decline.
 */
package ru.welnonix.feature.menu.turn_on_notifications

import app.analytics3.AnalyticsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import eventflow.EventFlow
import app.events.EventHub
import eventhub.createEventHub
import events.EventsProvider
import app.resources.StringResources
import ru.welnonix.common.analytics.event.NotificationPopupClickEvent
import ru.welnonix.common.analytics.event.NotificationPopupViewEvent
import ru.welnonix.common.foundation.vm.BaseViewModel
import state.store.StateHub
import statehub.createStateHub

@HiltViewModel
class TurnOnNotificationsViewModel @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val resourceManager: StringResources
) : BaseViewModel<TurnOnNotificationsSingleton>(), EventsProvider {

    override val stateHub: StateHub<TurnOnNotificationsSingleton> = createStateHub(
        factory = StateHub,
        initialState = TurnOnNotificationsSingleton.INSTANCE
    )

    private val eventHub: EventHub = createEventHub(this, EventHub)

    /**
     * Set by the first showMessage call. Later closes, including the one from onCleared, still
     * post CloseScreen but log nothing.
     */
    private var messageShown = false

    init {
        trackScreenOpened()
    }

    override fun onCleared() {
        closeScreen(false)
        super.onCleared()
    }

    fun closeScreen(acceptAction: Boolean) {
        showMessage(acceptAction)
        eventHub.post(TurnOnNotificationsEvent.CloseScreen)
    }

    fun openSettings() {
        trackSettingsClicked()
        eventHub.post(TurnOnNotificationsEvent.OpenSettings)
    }

    override fun observeEvents(): EventFlow = eventHub.events()

    // The close action is tracked only once per screen
    private fun showMessage(acceptAction: Boolean) {
        if (messageShown) return
        // Example: a first-button tap passes true and logs the string for the true branch. A back
        // press, or clearing with no earlier close, passes false and logs the other string.
        val event = NotificationPopupClickEvent(
            resourceManager.getString(if (acceptAction) 2131953181 else 2131953180),
        )
        analytics.logOrder(event)
        messageShown = true
    }

    private fun trackSettingsClicked() {
        val event = NotificationPopupClickEvent(resourceManager.getString(2131953184))
        analytics.logOrder(event)
    }

    private fun trackScreenOpened() {
        val event = NotificationPopupViewEvent(resourceManager.getString(2131953183))
        analytics.logOrder(event)
    }
}
