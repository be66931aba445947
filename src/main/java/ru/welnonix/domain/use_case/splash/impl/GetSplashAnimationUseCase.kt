/*
 * Picks the splash animation whose configured minute window contains the current time of day,
 * taking the first match in the remote config list and falling back to SplashAnimation.EMPTY.
 */
package ru.welnonix.domain.use_case.splash.impl

import android.content.Context
import app.analytics.RemoteConfigStore
import app.flow.SingleSupplier
import io.reactivex.Single
import org.joda.time.DateTime
import ru.welnonix.domain.model.splash.SplashAnimation

class GetSplashAnimationUseCase(val context: Context,
                                val configurationInteractor: RemoteConfigStore) : SingleSupplier {

    override operator fun invoke(): Single<SplashAnimation> {
        // fromCallable defers reading the clock and the config until subscription, so each
        // subscription evaluates them again.
        return Single.fromCallable {
            // Minute of day runs from 0 to 1439, so 14:30 gives 870.
            val currentTime: Int = DateTime.now().minuteOfDay().get()

            val matchedAnimation = configurationInteractor
                    .splashAnimations
                    .firstOrNull {
                        with(it) {
                            val startTime = startTimeInMunutes
                            // Both bounds are inclusive, and a window crossing midnight, such as
                            // 1380 to 60, never matches, because no minute is both at least 1380
                            // and at most 60.
                            startTime <= currentTime && currentTime <= endTimeInMinutes
                        }
                    }

            matchedAnimation ?: SplashAnimation.EMPTY
        }
    }
}
