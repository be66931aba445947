/*
 * Receives delivery navigation commands from the widget relay on the main thread. It runs each one
 * after its openDelay through an executor tied to the currently resumed activity. Commands stay in
 * a pending set and are replayed after every resume until the executor reports them shown through
 * onShowCommand. Stopping the tracked activity drops the executor, so new commands wait for the
 * next resume.
 */
package ru.welnonix.feature.delivery.widget.navigation

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.analytics3.AnalyticsLogger
import app.functional.ThrowingConsumer
import permission.HasLocationPermissionUseCase
import usecase.MainMenuSelectionSource
import javax.inject.Inject
import javax.inject.Singleton
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.feature.delivery.widget.DeliveryWidgetRelay
import rx.android.scheduler.MainThreadSchedulers
import deliverynavigation.DeliveryNavigationListener
import lifecycle.ActivityLifecycleListener

@Singleton
internal class ChangeDeliveryNavigationLifecycleCallbacks @Inject constructor(
    widgetInteractor: DeliveryWidgetRelay,
    private val analyticsCommander: AnalyticsLogger,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val getMenuTabsCurrentPositionUseCase: MainMenuSelectionSource,
) : ActivityLifecycleListener,
    DeliveryNavigationListener {

    /**
     * Null while no activity is resumed; a command that arrives then is only stored and runs on
     * the next resume.
     */
    private var navigationExecutor: ChangeDeliveryNavigationCommandExecutor? = null

    private var activeActivity: Activity? = null

    private val handler = Handler(Looper.getMainLooper())

    // Commands stay here until they are reported as shown, so they are replayed after each resume
    private var pendingCommands = mutableSetOf<DeliveryNavigationCommand>()

    /**
     * observeOn delivers commands on the main thread, the same thread where the lifecycle
     * callbacks touch these fields and the set.
     */
    init {
        widgetInteractor
            .commands
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(
                ThrowingConsumer(::onNavigationCommand),
                Logger::e,
            )
    }

    private fun onNavigationCommand(command: DeliveryNavigationCommand) {
        handleNavigationCommand(command, navigationExecutor, activeActivity)
        // Added even after it was run, so later resumes replay it until onShowCommand removes it.
        // The set keeps one copy of equal commands, so two RestaurantTabCommand emissions become
        // one.
        pendingCommands.add(command)
    }

    private fun handleNavigationCommand(
        command: DeliveryNavigationCommand?,
        executor: ChangeDeliveryNavigationCommandExecutor?,
        activity: Activity?,
    ) {
        if (activity != null) {
            if (activity.isFinishing) return
        }
        if (executor != null && command != null) {
            // The executor is captured now, so a delayed command still runs on it even if the
            // activity stops before the delay ends.
            handler.postDelayed(
                {
                    executor.executeNavigationCommand(command)
                },
                command.openDelay
            )
        }
    }

    private fun handlePendingCommands(
        executor: ChangeDeliveryNavigationCommandExecutor?,
        activity: Activity?,
    ) {
        pendingCommands.forEach {
            handleNavigationCommand(it, executor, activity)
        }
    }

    override fun onActivityPostResumed(activity: Activity) {
        // Uses the stored activity, not the argument, and posts every pending command with its own
        // delay.
        handlePendingCommands(navigationExecutor, activeActivity)
    }

    override fun onActivityResumed(activity: Activity) {
        this.activeActivity = activity

        this.navigationExecutor = ChangeDeliveryNavigationCommandExecutor(
            resumedActivity = activity,
            analyticsCommander = analyticsCommander,
            listener = this,
            hasLocationPermissionUseCase = hasLocationPermissionUseCase,
            canShowSwitcherDimBackgroundUseCase = getMenuTabsCurrentPositionUseCase,
        )

    }

    /**
     * Only the tracked activity clears the state, so an older activity stopping after a newer one
     * resumed leaves the new executor in place.
     */
    override fun onActivityStopped(activity: Activity) {
        if (activeActivity == activity) {
            activeActivity = null
            navigationExecutor = null
        }
    }

    override fun onShowCommand(command: DeliveryNavigationCommand) {
        pendingCommands.remove(command)
    }
}
