package com.yandex.pay.core.network.metrica

import com.yandex.pay.core.analytics.api.Event

/**
 * Analytics event describing one timed trace run; its name and parameters are computed once from
 * the constructor arguments.
 */
internal class TraceEvent(
    traceName: String,
    begTime: Long,
    endTime: Long,
    success: Boolean
): Event() {

    override val name = "trace_event_$traceName"

    override val description = "Информация о трейсинге определенного флоу"

    override val additionalParams = mapOf(
        "trace_start" to begTime.toString(),
        "trace_end" to endTime.toString(),
        "trace_total" to (endTime - begTime).toString(),
        "trace_success" to success.toString()
    )
}
