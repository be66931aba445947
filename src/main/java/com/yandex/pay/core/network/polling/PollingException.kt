package com.yandex.pay.core.network.polling

/**
 * Thrown when polling gives up, e.g. once its timeout is reached.
 */
internal class PollingException(message: String) : Exception(message)
