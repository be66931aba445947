/*
 * Maps a YPayResult to the matching redirection result analytics event: success, cancellation or
 * failure (reported as Error).
 */
package com.yandex.pay.metrica

import com.yandex.pay.YPayResult
import com.yandex.pay.core.analytics.api.Event

internal fun YPayResult.toRedirectionMetricaEvent(): Event = when (this) {
    is YPayResult.Success -> RedirectionResultEvent.Success
    is YPayResult.Cancelled -> RedirectionResultEvent.Cancelled
    is YPayResult.Failure -> RedirectionResultEvent.Error
}
