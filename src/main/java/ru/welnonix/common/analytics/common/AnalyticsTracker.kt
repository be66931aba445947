package ru.welnonix.common.analytics.common

import app.analytics3.AnalyticsLogger
import app.payment.params.NamedParams
import javax.inject.Inject

/**
 * Sends one event to the app's analytics.
 */
class AnalyticsTracker @Inject constructor(
    private val analyticsLogger: AnalyticsLogger
) {

    fun track(event: NamedParams) = analyticsLogger.logEvent(event)
}
