package ru.welnonix.common.error.exception.sse

/**
 * Исключение, когда SSE соединение уже отключено
 */
class SseAlreadyClosedException(
    override val message: String = "SSE соединение уже отключено"
) : Exception()
