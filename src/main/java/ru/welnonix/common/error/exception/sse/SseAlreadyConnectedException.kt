package ru.welnonix.common.error.exception.sse

/**
 * Исключение при попытке открыть уже существующее SSE соединение
 */
class SseAlreadyConnectedException(
    override val message: String = "SSE соединение уже подключено"
) : Exception()
