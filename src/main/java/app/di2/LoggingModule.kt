package app.di2

import android.app.Application
import app.lifecycle2.AppForegroundTracker
import app.lifecycle2.PopupLifecycleCallbacks
import app.lifecycle2.ScreenStateObserver
import app.lifecycle2.ScreenStateRemoteLogger
import logging.ActivityLogCallbacks
import logging.FragmentLogCallbacks

/**
 * ScreenStateRemoteLogger feeds ScreenStateObserver, which both the fragment and activity log
 * callbacks report to. The activity callbacks also receive the fragment callbacks.
 */
class LoggingModule {

    fun provideFragmentLogCallbacks(logObserver: ScreenStateObserver): FragmentLogCallbacks {
        return FragmentLogCallbacks(logObserver)
    }

    fun provideActivityLogCallbacks(
        logObserver: ScreenStateObserver,
        fragmentLogCallbacks: FragmentLogCallbacks,
    ): Application.ActivityLifecycleCallbacks {
        return ActivityLogCallbacks(
            logObserver = logObserver,
            fragmentLogCallbacks = fragmentLogCallbacks,
        )
    }

    fun provideLogObserver(screenStateErrorTracker: PopupLifecycleCallbacks): ScreenStateObserver {
        return ScreenStateObserver(screenStateErrorTracker)
    }

    fun provideScreenStateErrorTracker(): PopupLifecycleCallbacks {
        return ScreenStateRemoteLogger()
    }

    /**
     * This takes no arguments and does not depend on the screen-state chain above.
     */
    fun provideLogSettings(): AppForegroundTracker {
        return AppForegroundTracker()
    }
}
