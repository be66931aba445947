/*
 * Reports whether AppMetrica logging is on by reading the debug config storage on every access.
 */
package app.analytics

import ru.welnonix.data.AppDataCleaner
import ru.welnonix.data.network.config.DebugConfigStorage

class MetricaDebugGate(
    private val debugConfigStorage: DebugConfigStorage,
    private val appDataCleaner: AppDataCleaner
) {
    val isAppMetricaEnabled: Boolean
        get() = debugConfigStorage.isAppMetricaLogsEnabled
}
