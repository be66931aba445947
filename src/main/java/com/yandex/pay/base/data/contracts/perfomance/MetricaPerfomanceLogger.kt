/*
 * Measures how long the payment screen took to start, counted from when this logger was built, and
 * how long orientation tracking spent in portrait and in landscape. It sends each figure to
 * Metrica. Every public method is @Synchronized, so configuration callbacks and stop cannot
 * interleave their reads and writes of the shared timing fields. Updates and stop do nothing
 * unless startOrientationTracking has run first.
 */
package com.yandex.pay.base.data.contracts.perfomance

import android.content.res.Configuration
import android.os.SystemClock
import com.yandex.pay.base.core.contracts.IPerfomanceLogger
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.network.metrica.Metrica
import javax.inject.Inject

/**
 * Reports the measurements to AppMetrica. Times are in milliseconds.
 */
internal class MetricaPerfomanceLogger @Inject constructor(
    private val metrica: Metrica,
) : IPerfomanceLogger {

    private val createdAt = SystemClock.elapsedRealtime()

    /**
     * Makes markAppStartComplete send only once; later calls return early.
     */
    private var isAppStartReported = false

    private var isTracking = false
    private var currentOrientation = Configuration.ORIENTATION_PORTRAIT
    private var currentOrientationSince = 0L
    private var portraitTime = 0L
    private var landscapeTime = 0L

    @Synchronized
    override fun startOrientationTracking() {
        isTracking = true
        currentOrientationSince = SystemClock.elapsedRealtime()
        portraitTime = 0L
        landscapeTime = 0L
    }

    @Synchronized
    override fun updateConfiguration(configuration: Configuration) {
        if (!isTracking) return
        // Credits the time since the last change to the orientation being left, then switches.
        // With portrait current, starting at 1000, turning to landscape at 4000 and stopping at
        // 6000 gives portrait 3000 and landscape 2000.
        accumulateCurrentOrientation()
        currentOrientation = configuration.orientation
    }

    @Synchronized
    override fun stopOrientationTracking() {
        if (!isTracking) return
        accumulateCurrentOrientation()
        isTracking = false
        metrica.send(PayEvent.OrientationTimes(portraitTime = portraitTime, landscapeTime = landscapeTime))
    }

    @Synchronized
    override fun markAppStartComplete() {
        if (isAppStartReported) return
        isAppStartReported = true
        metrica.send(PayEvent.PaymentScreenStartTime(SystemClock.elapsedRealtime() - createdAt))
    }

    private fun accumulateCurrentOrientation() {
        val now = SystemClock.elapsedRealtime()
        val spent = now - currentOrientationSince
        // Any orientation but landscape is counted as portrait.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeTime += spent
        } else {
            portraitTime += spent
        }
        currentOrientationSince = now
    }
}
