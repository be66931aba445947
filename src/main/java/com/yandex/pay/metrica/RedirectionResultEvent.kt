/*
 * Defines the analytics event reporting how a redirection ended, as three singleton variants that
 * share the event name redirection_result and differ only in the value under the type key. Every
 * variant extends Event, implements Signal and has an empty description.
 */
package com.yandex.pay.metrica

import com.yandex.pay.core.analytics.api.Event
import com.yandex.pay.core.analytics.api.Signal

/**
 * Variants pass only additionalParams, so name and description always fall back to these defaults.
 */
internal sealed class RedirectionResultEvent(
    override val name: String = EVENT_NAME,
    override val description: String = "",
    override val additionalParams: Map<String, String>,
) : Event(), Signal {

    companion object {
        private const val EVENT_NAME = "redirection_result"
        private const val EVENT_TYPE = "type"
    }

    data object Cancelled:
        RedirectionResultEvent(
            additionalParams = mapOf(
                EVENT_TYPE to "Cancelled"
            ),
        )

    data object Error:
        RedirectionResultEvent(
            additionalParams = mapOf(
                EVENT_TYPE to "Error"
            ),
        )

    data object Success:
        RedirectionResultEvent(
            additionalParams = mapOf(
                EVENT_TYPE to "Success"
            ),
        )

}
