package analyticshelper

import android.content.Context
import app.payment.params.NamedParams
import ru.welnonix.common.analytics.common.function.AmplitudeAnalyticsFunction
import ru.welnonix.common.analytics.event.AnalyticsEvent
import ru.welnonix.common.analytics.user_params.AnalyticsUserParamsProvider

/**
 * The secondary analytics channel (Amplitude). No Amplitude project is configured for this build,
 * so the function runs without a client and events are only written to the local log.
 */
class AnalyticsHelper(
    context: Context,
    private val analyticsUserParamsProvider: AnalyticsUserParamsProvider,
) {

    private val amplitudeFunction = AmplitudeAnalyticsFunction(amplitude = null)

    fun track(event: NamedParams) {
        (event as? AnalyticsEvent)?.let { amplitudeFunction.logEvent(it) }
    }
}
