/*
 * Returns the telnoTia cashback percentage by reading the RemoteConfigStore property on every
 * call.
 */
package telnotia

import app.analytics.RemoteConfigStore
import common.counters.IntSource

class TelnoTiaCashbackPercentageProvider(
    private val configurationInteractor: RemoteConfigStore
) : IntSource {

    override operator fun invoke(): Int {
        return configurationInteractor.telnoTiaCashbackPercentage
    }
}
