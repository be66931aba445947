package ru.welnonix.model.api.api_interface

import java.util.concurrent.TimeUnit

/**
 * Holds a value with its TimeUnit; millis exposes it in milliseconds.
 */
interface IUniversalTimeInterval {
    fun getTimeValue(): Long
    fun getTimeUnit(): TimeUnit
    val millis: Long
}
