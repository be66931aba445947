package app.analytics.source

import analytics.screen.EventSource
import kotlin.reflect.KClass

/**
 * The screen each event class was last opened from, kept in memory for the process.
 */
class EventSourceCache {

    private val sources = HashMap<KClass<*>, EventSource>()

    @Synchronized
    operator fun get(eventClass: KClass<*>): EventSource? = sources[eventClass]

    @Synchronized
    operator fun set(eventClass: KClass<*>, source: EventSource) {
        sources[eventClass] = source
    }

    @Synchronized
    fun remove(eventClass: KClass<*>) {
        sources.remove(eventClass)
    }
}
