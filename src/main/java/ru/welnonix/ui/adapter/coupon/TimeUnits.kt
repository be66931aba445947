package ru.welnonix.ui.adapter.coupon

import java.util.concurrent.TimeUnit

/**
 * Lengths of the countdown units in milliseconds.
 */
internal object TimeUnits {
    fun millisPerHour(): Long = TimeUnit.HOURS.toMillis(1)

    fun millisPerMinute(): Long = TimeUnit.MINUTES.toMillis(1)

    fun millisPerSecond(): Long = TimeUnit.SECONDS.toMillis(1)
}
