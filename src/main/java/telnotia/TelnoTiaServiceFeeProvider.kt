/*
 * Returns the telnoTia service fee by reading the RemoteConfigStore property on every call.
 */
package telnotia

import app.analytics.RemoteConfigStore
import common.counters.IntCounter

class TelnoTiaServiceFeeProvider(
    private val configurationInteractor: RemoteConfigStore
) : IntCounter {

    override operator fun invoke(): Int {
        return configurationInteractor.telnoTiaServiceFee
    }
}
