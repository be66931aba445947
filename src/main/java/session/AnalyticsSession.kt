package session

import analytics.AnalyticsCommander
import app.payment.params.NamedParams
import java.util.UUID
import kotlin.reflect.KClass

/**
 * One showing of a screen or popup for analytics: the events it logs carry the same [id].
 * [allowSameScreens] says whether a session of the same screen may be opened while this one is
 * open (a popup opened again from itself).
 */
data class AnalyticsSession(
    val id: String,
    val eventClass: KClass<out NamedParams>,
    val allowSameScreens: Boolean,
)

/**
 * Starts a new analytics session for the screen that logs [eventClass] events.
 */
fun AnalyticsCommander.openSession(
    eventClass: KClass<out NamedParams>,
    allowSameScreens: Boolean = false,
): AnalyticsSession = AnalyticsSession(UUID.randomUUID().toString(), eventClass, allowSameScreens)
