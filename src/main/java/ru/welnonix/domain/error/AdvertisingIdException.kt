package ru.welnonix.domain.error

/**
 * Exception with no message or cause; only its type identifies it.
 */
class AdvertisingIdException : Exception()
