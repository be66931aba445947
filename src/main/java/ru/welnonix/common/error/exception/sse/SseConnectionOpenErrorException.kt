package ru.welnonix.common.error.exception.sse

/**
 * Исключение при ошибке подключения к SSE
 */
class SseConnectionOpenErrorException(
    override val message: String = "Возникла ошибка при попытке подключиться к SSE"
) : Exception()
