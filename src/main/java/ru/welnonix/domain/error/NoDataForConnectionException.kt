package ru.welnonix.domain.error

/**
 * Carries no message or cause, so callers match on its type.
 */
class NoDataForConnectionException : Exception()
