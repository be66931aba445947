/*
 * Batches badge render and skip timings and reports them as averaged summary events through
 * BadgesMetrica. Each public call locks the inner EventsAggregator, which counts calls and sums
 * times per event type. When the running total reaches a buffer size read from remote config, or
 * when flush is called, it sends at most one skipped summary and one rendered summary. It then
 * clears its state and reads the buffer size again.
 */
package com.yandex.pay.widgets.badge.internal.metrica

import coil.decode.DataSource
import com.yandex.pay.core.utils.ext.DebugLog
import com.yandex.pay.widgets.badge.internal.di.BadgesScope
import com.yandex.pay.widgets.badge.internal.metrica.events.BadgeEvent
import com.yandex.pay.widgets.badge.internal.remoteconfig.RemoteConfig
import java.util.EnumSet
import javax.inject.Inject

@BadgesScope
internal class BadgesMetricaAggregator @Inject constructor(
    private val badgesMetrica: BadgesMetrica,
    private val remoteConfig: RemoteConfig,
) {

    /**
     * The provider is called at construction and again on every reset, so a changed
     * eventBufferSize takes effect from the next batch.
     */
    private val eventsAggregator = EventsAggregator(
        bufferSizeProvider = {
            val bufferSize = remoteConfig.config.eventBufferSize
            DebugLog.d(LOG_TAG, "Updated buffer size: $bufferSize")
            bufferSize
        },
        badgesMetrica = badgesMetrica,
    )

    fun flush() = synchronized(eventsAggregator) {
        eventsAggregator.flushBuffer()
    }

    fun onBadgeRendered(timeTaken: Long, dataSource: DataSource) = synchronized(eventsAggregator) {
        val eventType = when (dataSource) {
            DataSource.MEMORY_CACHE -> EventType.HOT_CACHE
            DataSource.MEMORY -> EventType.MEM_CACHE
            DataSource.DISK -> EventType.DISK_CACHE
            DataSource.NETWORK -> EventType.NETWORK
        }
        eventsAggregator.aggregateEvent(eventType, timeTaken)
    }

    fun onBadgeSkipped(timeTaken: Long) = synchronized(eventsAggregator) {
        eventsAggregator.aggregateEvent(EventType.SKIPPED, timeTaken)
    }

    private enum class EventType {
        SKIPPED, HOT_CACHE, MEM_CACHE, DISK_CACHE, NETWORK
    }

    private class EventsAggregator(
        private val bufferSizeProvider: () -> Long,
        private val badgesMetrica: BadgesMetrica,
    ) {
        // Состояние агрегированного набора
        private var totalCount: Long = 0
        private var bufferSize: Long = bufferSizeProvider()
        private val eventsCount = linkedMapOf<EventType, Long>()
        private val eventsTime = linkedMapOf<EventType, Long>()

        private val renderEvents = EnumSet.of(
            EventType.HOT_CACHE,
            EventType.MEM_CACHE,
            EventType.DISK_CACHE,
            EventType.NETWORK
        )

        private fun resetEventCounters() {
            eventsCount.clear()
            eventsTime.clear()
            totalCount = 0
            bufferSize = bufferSizeProvider()
        }

        private fun sendRenderedEvent() {
            val params = hashMapOf<String, String>()
            var count = 0L
            var time = 0L

            renderEvents.forEach { type ->
                val typeCount = eventsCount.getOrDefault(type, 0L)
                val typeTime = eventsTime.getOrDefault(type, 0L)

                count += typeCount
                time += typeTime

                // Every render type gets an entry, including zero counts, for example NETWORK
                // mapped to "0".
                params[type.name] = typeCount.toString()
            }

            // Both sums must be positive, so a batch of only skipped events sends no rendered
            // event. The average uses integer division: renders taking 10, 20 and 31 give 61 / 3 =
            // 20.
            if (count > 0 && time > 0) {
                badgesMetrica.sendEvent(
                    BadgeEvent.BadgeRendered(
                        totalCount = count,
                        averageTime = time / count,
                        extraParams = params
                    )
                )
            }
        }

        private fun sendSkippedEvent() {
            val count = eventsCount.getOrDefault(EventType.SKIPPED, 0L)
            val time = eventsTime.getOrDefault(EventType.SKIPPED, 0L)

            if (count > 0 && time > 0) {
                badgesMetrica.sendEvent(
                    BadgeEvent.BadgeSkipped(
                        totalCount = count,
                        averageTime = time / count
                    )
                )
            }
        }

        fun aggregateEvent(eventType: EventType, timeTaken: Long) {
            // merge stores 1 for a new type or adds 1 to its existing count. totalCount counts
            // skipped and rendered events alike.
            eventsCount.merge(eventType, 1L, Long::plus)
            eventsTime.merge(eventType, timeTaken, Long::plus)
            totalCount++

            if (totalCount >= bufferSize) {
                // With bufferSize 3, the third event of any type triggers the flush. A bufferSize
                // of 0 or less flushes after every event.
                flushBuffer()
            }
        }

        /**
         * The reset runs even when nothing was sent, so an empty flush still rereads the buffer
         * size.
         */
        fun flushBuffer() {
            // Отправляем события
            sendSkippedEvent()
            sendRenderedEvent()

            // Сбрасываем состояние
            resetEventCounters()
        }
    }

    companion object {
        const val LOG_TAG = "BadgesMetrica"
    }
}
