package ru.welnonix.domain.error

/**
 * Message-less exception, distinguished solely by its class.
 */
class SubscribeInfoIsNullException : Exception()
