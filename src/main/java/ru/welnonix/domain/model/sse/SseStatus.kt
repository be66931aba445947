/*
 * Lists SSE connection states; only SUCCESS and CONNECTION_OPEN count as connected.
 */
package ru.welnonix.domain.model.sse

enum class SseStatus {
    SUCCESS, ERROR, NONE, CLOSED_BY_APP, CLOSED_BY_SERVER, CONNECTION_OPEN, CONNECTION_ERROR;

    val isConnected: Boolean
        get() = this in listOf(SUCCESS, CONNECTION_OPEN)
}
