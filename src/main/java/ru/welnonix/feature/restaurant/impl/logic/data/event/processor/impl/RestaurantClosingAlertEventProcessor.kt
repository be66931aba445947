/*
 * Drives a restaurant closing alert from the screen lifecycle. On start it launches a named
 * coroutine in the application scope that does one of three things. If the setting is off, it
 * emits the hide state. If the order source does not yet want the alert, it keeps one timer
 * running. Otherwise it stops the timer and opens the alert screen when the status is closing. A
 * later start while that coroutine is still active only rechecks the state, and stopping cancels
 * just the timer.
 */
package ru.welnonix.feature.restaurant.impl.logic.data.event.processor.impl

import alertevents.ClosingAlertEvents

import alertstate.HideClosingAlert
import alertstate.ShowClosingAlert

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import closingtimer.ClosingAlertTimer

import appscope.ApplicationScope

import dispatchers.DispatchersProvider

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import launcher.launchSafely

import navigation.NavigationSource

import ru.welnonix.common.navigation.Navigator

import orders.OrderSource

import restaurantstatus.ClosingStatus

import router.Router

import screen.ScreenFactory

import screens.ClosingAlertScreen

import settings.AlertSettings

import state.StateSource

import status.StatusSource

class RestaurantClosingAlertEventProcessor(
    private val scope: ApplicationScope,
    private val dispatcherProvider: DispatchersProvider,
    private val alert: ClosingAlertTimer,
    private val stateSource: StateSource,
    private val statusSource: StatusSource,
    private val screenFactory: ScreenFactory,
    private val navigationSource: NavigationSource,
    private val navigator: Navigator,
    private val settings: AlertSettings,
    private val orderSource: OrderSource,
    private val alertRouter: ClosingAlertEvents,
    private val router: Router
) : DefaultLifecycleObserver {
    /**
     * Holds only the named observing coroutine; the recheck launch in onStart is never stored
     * here.
     */
    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // The local copy lets the null and isActive checks work on one value of the mutable
        // property.
        val currentJob = job
        if (currentJob != null && currentJob.isActive) {
            // While the observer is still active, a new start only rechecks the alert state and
            // starts no second observer or timer.
            scope.launchSafely(
                block = { observeState() }
            )
            return
        }

        job = scope.launchSafely(
            context = CoroutineName(CLOSING_ALERT_OBSERVING_JOB_NAME),
            block = { observeAlert() }
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // Only the timer is cancelled; the stored observing job is left as is, so the next onStart
        // may take the recheck branch.
        alert.cancel()
    }

    private suspend fun observeState() {
        // Does nothing unless the alert is due, so the timer keeps running in every other state.
        if (orderSource.getClosingAlertState() != ShowClosingAlert) return

        alert.cancel()
        handleAlertState()
    }

    private suspend fun observeAlert() {
        if (!settings.isClosingAlertEnabled()) {
            // With the setting off, the timer is stopped and the hide state is pushed without
            // suspending.
            alert.cancel()
            alertRouter.flow.tryEmit(HideClosingAlert)
            return
        }

        // Until the alert has to be shown, keep a single timer running.
        if (orderSource.getClosingAlertState() != ShowClosingAlert) {
            // A non-null job is taken to mean a running timer, so repeated calls do not start a
            // second one.
            if (alert.job == null) {
                alert.job = alert.scope.launch {
                    alert.runTimer()
                }
            }
            return
        }

        // The timer is stopped before navigating, so it does not keep counting once the alert is
        // due.
        alert.cancel()
        handleAlertState()
    }

    private suspend fun handleAlertState() {
        val status = statusSource.getStatus()

        // Navigates only for ClosingStatus; for any other status nothing is shown, although the
        // timer is already cancelled.
        if (status == ClosingStatus) {
            router.navigate(ClosingAlertScreen)
        }
    }

    private companion object {
        private const val CLOSING_ALERT_OBSERVING_JOB_NAME = "CLOSING_ALERT_OBSERVING_JOB_NAME"
    }
}
