/*
 * Reacts to app-wide broadcasts by restarting authorization or by showing the app update dialog,
 * and holds either UI action until the app is in the foreground. Action strings are mapped through
 * BroadcastAction, and actions other than the two handled ones are ignored. Each handler sets a
 * flag on AuthSessionInteractor before scheduling its action. Repeated broadcasts that arrive
 * before the UI appears are then dropped by the checks at the top of that branch.
 */
package ru.welnonix.common.receiver

import app.analytics.PopupTracker
import app.analytics.ProfileAvatarInteractor
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import app.feature.interactor.AuthSessionInteractor
import javax.inject.Inject
import app.lifecycle2.AppForegroundTracker
import reactive.DisposingObserver
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.feature.auth.restart.RestartAuthorizationActivity
import ru.welnonix.feature.common.app_version.AppVersionDialogLauncher
import app.rx2.RxUtils

@AndroidEntryPoint(BroadcastReceiver::class)
class BroadcastActionReceiver : Hilt_BroadcastActionReceiver() {

    @Inject
    lateinit var authSessionInteractor: AuthSessionInteractor

    @Inject
    lateinit var applicationVisibilityManager: AppForegroundTracker

    @Inject
    lateinit var userInteractor: ProfileAvatarInteractor

    @Inject
    lateinit var perSessionInteractor: PopupTracker

    @Inject
    lateinit var appUpdateManager: AppVersionDialogLauncher

    /**
     * Runs the action right away if the app is visible, otherwise once it becomes visible.
     * Returns true when the action was deferred.
     */
    private fun runWhenVisible(action: () -> Unit): Boolean {
        // started reports whether the app is in the foreground right now.
        return if (applicationVisibilityManager.started) {
                // App is already visible, just run the action.
                action()
                false
            } else {
                // App is not visible, wait for the visibility change.
                RxUtils.observeOnMainObservable(applicationVisibilityManager.stateStream)
                    .subscribe(object : DisposingObserver<Boolean>() {
                        override fun onNext(isVisible: Boolean) {
                            if (isVisible) {
                                action()
                                dispose() // Stop observing after the first visible state.
                            }
                        }

                        override fun onError(e: Throwable) {
                            Logger.e(e)
                        }

                        override fun onComplete() {
                            // Not needed
                        }
                    })
                true
            }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Performs Hilt injection, so it must come before any injected field is read.
        super.onReceive(context, intent)
        val action: String? = intent.action
        when (BroadcastAction.getByValue(action)) {
              BroadcastAction.BROADCAST_ACTION_UNAUTHORIZED -> {
                // Only an authorized session with no restart already in progress gets restarted.
                if (!authSessionInteractor.isAuthorized()) return
                if (authSessionInteractor.isAuthInProgress()) return
                // Set before scheduling, so a second unauthorized broadcast returns early, even
                // while the restart is still waiting for visibility.
                authSessionInteractor.setAuthInProgress(true)

                val newIntent = Intent(context, RestartAuthorizationActivity::class.java)
                // NEW_TASK is required to start an activity from the receiver's non-Activity
                // context. NO_HISTORY keeps the restart screen off the back stack once the user
                // leaves it.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK)

                runWhenVisible {
                    context.startActivity(newIntent)
                }
            }
              BroadcastAction.BROADCAST_ACTION_APP_VERSION_UPDATE -> {
                // While the session is locked, every update broadcast is ignored, including
                // mandatory ones.
                if (authSessionInteractor.isLocked()) return
                val mandatoryUpdateFlag: Boolean = intent.getBooleanExtra("mandatory_update_flag", false)
                // Non-mandatory prompts appear at most once per session. A mandatory flag bypasses
                // only this check, not the lock above.
                if (perSessionInteractor.isAppUpdateShownInSession() && !mandatoryUpdateFlag) return
                // The lock and the session mark are set before the dialog is scheduled, so
                // duplicates stop even while display is deferred.
                authSessionInteractor.setLocked(true)
                perSessionInteractor.markAppUpdateShownInSession()

                runWhenVisible {
                    appUpdateManager.showDialog(mandatoryUpdateFlag)
                }
            }
            else -> {}
        }
    }
}
