/*
 * Logs a StartSessionEvent on a cold start and on each return from the background. onTrimMemory
 * records the hidden state: UI_HIDDEN persists the background flag through the use case, and
 * BACKGROUND sets isStartLaunch again. On resume, the check reads the persisted flag once on the
 * IO scheduler, logs the event if needed and clears the flag. Resume enters through
 * onActivityPostResumed on API 29+ and through onPostResume on older versions.
 */
package ru.welnonix.common.analytics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Build
import background.IsAppInBackgroundNowUseCase
import background.SetAppInBackgroundNowUseCase
import lifecycle.ActivityLifecycleListener
import rx.subscribeOnIo
import app.analytics.events5.StartSessionEvent
import app.analytics3.AnalyticsLogger

@SuppressLint("CheckResult")
class StartSessionTracker(
    private val analytics: AnalyticsLogger,
    private val isAppInBackgroundNowUseCase: IsAppInBackgroundNowUseCase,
    private val setAppInBackgroundNowUseCase: SetAppInBackgroundNowUseCase,
) : ComponentCallbacks2, ActivityLifecycleListener {

    private var appInBackgroundNow = false

    /**
     * Starts as true, so the first resume after creation logs the event without needing the
     * background flag.
     */
    private var isStartLaunch = true

    private fun sendStartSessionEventIfNeeded() {
        isAppInBackgroundNowUseCase()
            .subscribeOnIo()
            .firstOrError()
            .subscribe { isBackgroundMode ->
                when {
                    // This branch is checked first, so a cold start with the background flag still
                    // set logs one event, not two.
                    isStartLaunch -> {
                        analytics.logEvent(StartSessionEvent())
                        // Clearing the persisted flag keeps later resumes that follow no hiding
                        // from logging again.
                        setAppInBackground(false)
                        isStartLaunch = false
                    }

                    isBackgroundMode -> {
                        setAppInBackground(false)
                        analytics.logEvent(StartSessionEvent())
                    }
                }
            }
    }

    private fun setAppInBackground(isAppInBackgroundNow: Boolean) {
        setAppInBackgroundNowUseCase.execute(isAppInBackgroundNow)
            .subscribeOnIo()
            .subscribe()
    }

    override fun onConfigurationChanged(newConfig: Configuration) = Unit

    override fun onLowMemory() = Unit

    override fun onTrimMemory(level: Int) {
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> setAppInBackground(true)
            // After a BACKGROUND trim, the next resume is handled like a fresh start.
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> isStartLaunch = true
            else -> Unit
        }
    }

    override fun onActivityPostResumed(activity: Activity) {
        super.onActivityPostResumed(activity)
        // API 29+ sends from this callback, older versions from onPostResume()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            sendStartSessionEventIfNeeded()
        }
    }

    /**
     * Call this from an activity's onPostResume; on API 29 and above it does nothing.
     */
    fun onPostResume() = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        sendStartSessionEventIfNeeded()
    } else {
        Unit
    }

}
