/*
 * Contract for reporting events and RtmError values, each sent along with a shared map of string
 * base parameters.
 */
package com.yandex.pay.core.analytics.api

import com.yandex.pay.core.analytics.api.errors.RtmError

interface MetricaReporter {

    fun sendEvent(
        event: Event,
        baseParams: Map<String, String>,
    )

    fun sendError(
        error: RtmError,
        baseParams: Map<String, String>,
    )
}
