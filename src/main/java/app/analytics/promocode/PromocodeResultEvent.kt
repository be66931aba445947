/*
 * Builds a "promocode_result" analytics event from a promocode status, an optional error text and
 * an optional source key, reporting whether applying the code succeeded.
 */
package app.analytics.promocode

import analytics.screen.EventSource
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository

internal class PromocodeResultEvent(private val promocodeErrorStatus: PromocodeRepository.PromocodeStatus,
                                    errorText: String?,
                                    source: EventSource? = null) : AnalyticsEvent("promocode_result") {

    /**
     * Only NO_ERROR yields "success"; every other status, including any added later, is reported
     * as "error".
     */
    private val resultLabel: String
        get() = if (promocodeErrorStatus == PromocodeRepository.PromocodeStatus.NO_ERROR) "success" else "error"

    init {
        put("result", resultLabel)
        put("error_text", errorText)
        put("source", source?.key)
    }
}
