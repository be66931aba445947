/*
 * Maps SSE event-name strings to a typed enum.
 */
package ru.welnonix.domain.model.sse

enum class SseEventType(private val value: String) {
    PING("ping"),
    NOTIFICATION("notification"),
    UNDEFINED("undefined");

    companion object {

        /**
         * Exact, case-sensitive match on value; any unrecognised name, such as "Ping", yields
         * UNDEFINED.
         */
        fun getBy(eventType: String): SseEventType {
            return SseEventType.entries.find { it.value == eventType }
                ?: UNDEFINED
        }
    }
}
