/*
 * Sends analytics events and user properties to Amplitude through a client that may be null.
 * logEvent tracks the event and logs its name and parameters. setUserProperties collects all given
 * properties into one Identify operation and sends it in a single identify call. The local log
 * lines are written even when the client is null.
 */
package ru.welnonix.common.analytics.common.function

import userproperties.UserProperty

import com.amplitude.core.events.Identify as UserIdentityOperations

import com.amplitude.android.Amplitude

import com.amplitude.core.events.Identify as IdentityOperations

import ru.welnonix.common.logging.local.Logger

import ru.welnonix.common.analytics.event.AnalyticsEvent

class AmplitudeAnalyticsFunction(
    private val amplitude: Amplitude?
) {

    fun logEvent(event: AnalyticsEvent) {
        amplitude?.track(event.name, event.params)
        Logger.i("${event.name}:${event.params.entries}")
    }

    fun setUserProperties(vararg userProperties: UserProperty) {
        // Both import aliases name the same Identify class.
        val identify: IdentityOperations = UserIdentityOperations()
        userProperties.forEach {
            identify.set(it.key(), it.value())
        }
        Logger.i("setUserProperties ${identify.properties.values}")
        amplitude?.identify(identify)
    }
}
