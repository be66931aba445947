package app.analytics.functions

import analyticshelper.AnalyticsHelper
import ru.welnonix.common.analytics.common.function.app_metrica.AppMetricaAnalyticsFunction

/**
 * The two analytics channels: AppMetrica, which gets almost every event, and the secondary one.
 */
class AnalyticFunctionsProvider(
    private val primary: AppMetricaAnalyticsFunction,
    private val secondary: AnalyticsHelper,
) {

    fun getPrimary(): AppMetricaAnalyticsFunction = primary

    fun getSecondary(): AnalyticsHelper = secondary
}
