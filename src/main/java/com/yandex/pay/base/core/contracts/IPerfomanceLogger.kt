package com.yandex.pay.base.core.contracts

import android.content.res.Configuration

/**
 * Measures how the payment form performs: how long it takes to show its content and how long it
 * stays in each screen orientation.
 */
internal interface IPerfomanceLogger {

    fun startOrientationTracking()

    fun updateConfiguration(configuration: Configuration)

    /**
     * Ends the tracking and reports the time spent in each orientation.
     */
    fun stopOrientationTracking()

    /**
     * Reports the time from the logger's creation until the form's content loaded, once.
     */
    fun markAppStartComplete()
}
