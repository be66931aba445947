/*
 * Reports whether telnoTia is enabled by reading the RemoteConfigStore flag on every call.
 */
package telnotia

import app.analytics.RemoteConfigStore
import common.counters.BooleanSource

class TelnoTiaEnabledChecker(
    private val configurationInteractor: RemoteConfigStore
) : BooleanSource {

    override operator fun invoke(): Boolean {
        return configurationInteractor.isTelnoTiaEnabled
    }
}
