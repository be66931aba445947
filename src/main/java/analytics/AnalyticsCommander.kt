package analytics

import app.analytics3.AnalyticsLogger
import app.payment.params.NamedParams
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Sends the events of the presenters that name it to the app's [AnalyticsLogger]. The forms with
 * an event class are kept for the callers that pass it; the event itself is what gets logged.
 */
class AnalyticsCommander @Inject constructor(
    private val analyticsLogger: AnalyticsLogger
) {

    fun sendEvent(event: NamedParams) = analyticsLogger.logEvent(event)

    fun logEvent(event: NamedParams) = analyticsLogger.logEvent(event)

    fun track(event: NamedParams) = analyticsLogger.logEvent(event)

    fun track(event: NamedParams, eventClass: KClass<out NamedParams>) = analyticsLogger.logEvent(event)

    fun triggerEvent(event: NamedParams, eventClass: KClass<out NamedParams>) = analyticsLogger.logEvent(event)
}
