/*
 * Reports whether telnoTia preselection is enabled by reading the RemoteConfigStore flag on every
 * call.
 */
package telnotia

import app.analytics.RemoteConfigStore
import common.counters.BooleanChecker

class TelnoTiaPreselectionChecker(
    private val configurationInteractor: RemoteConfigStore
) : BooleanChecker {

    override operator fun invoke(): Boolean {
        return configurationInteractor.isTelnoTiaPreselectionEnabled
    }
}
