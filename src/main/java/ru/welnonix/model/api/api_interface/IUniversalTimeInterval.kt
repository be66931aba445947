/*
 * A time span given as a value with its unit, plus milliseconds.
 */
package ru.welnonix.model.api.api_interface

import java.util.concurrent.TimeUnit

interface IUniversalTimeInterval {
    val timeValue: Long
    val timeUnit: TimeUnit
    val millis: Long
}
