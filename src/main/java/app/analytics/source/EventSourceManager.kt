package app.analytics.source

import analytics.screen.EventSource
import kotlin.reflect.KClass

/**
 * Remembers where the user came from for events that are sent later, on another screen: the
 * source is stored when the screen opens and read when its event is sent.
 */
class EventSourceManager(
    private val cache: EventSourceCache
) {

    /**
     * The stored source of [eventClass]. With [keepForNext] false the source is used up by this read,
     * so a later event of the class has none until a new one is stored.
     */
    fun getSource(eventClass: KClass<*>, keepForNext: Boolean): EventSource? {
        val source = cache[eventClass]
        if (!keepForNext) cache.remove(eventClass)
        return source
    }

    fun setSource(eventClass: KClass<*>, source: EventSource) {
        cache[eventClass] = source
    }

    fun clearSource(eventClass: KClass<*>) {
        cache.remove(eventClass)
    }
}
