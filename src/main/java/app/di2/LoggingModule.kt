/*
 * Builds the lifecycle logging graph. ScreenStateRemoteLogger, bound as PopupLifecycleCallbacks,
 * feeds ScreenStateObserver. That observer in turn feeds FragmentLogCallbacks and
 * ActivityLogCallbacks, and the activity callbacks are exposed as
 * Application.ActivityLifecycleCallbacks. Only AppForegroundTracker is @Singleton, so the other
 * objects are rebuilt per injection.
 */
package app.di2

import android.app.Application
import app.lifecycle2.AppForegroundTracker
import app.lifecycle2.PopupLifecycleCallbacks
import app.lifecycle2.ScreenStateObserver
import app.lifecycle2.ScreenStateRemoteLogger
import logging.ActivityLogCallbacks
import logging.FragmentLogCallbacks
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class LoggingModule {

    @Provides
    fun provideFragmentLogCallbacks(logObserver: ScreenStateObserver): FragmentLogCallbacks {
        return FragmentLogCallbacks(logObserver)
    }

    /**
     * Because ScreenStateObserver is unscoped, the observer passed here and the one inside the
     * injected FragmentLogCallbacks are two separate instances.
     */
    @Provides
    fun provideActivityLogCallbacks(
        logObserver: ScreenStateObserver,
        fragmentLogCallbacks: FragmentLogCallbacks,
    ): Application.ActivityLifecycleCallbacks {
        return ActivityLogCallbacks(
            logObserver = logObserver,
            fragmentLogCallbacks = fragmentLogCallbacks,
        )
    }

    @Provides
    fun provideLogObserver(screenStateErrorTracker: PopupLifecycleCallbacks): ScreenStateObserver {
        return ScreenStateObserver(screenStateErrorTracker)
    }

    @Provides
    fun provideScreenStateErrorTracker(): PopupLifecycleCallbacks {
        return ScreenStateRemoteLogger()
    }

    @Provides
    @Singleton
    fun provideLogSettings(): AppForegroundTracker {
        return AppForegroundTracker()
    }
}
