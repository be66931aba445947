/*
 * Supplies the minimum bonus amount for the availability check, reading the remote config store
 * again on every invocation.
 */
package app.syrovel

import app.analytics.RemoteConfigStore
import sberspasibo.GetMinSberSyrovelBonusesValueUseCase as GetMinSberSpasiboBonusesValueUseCase

class SyrovelMinBonusesSource(
    private val configurationInteractor: RemoteConfigStore
) : GetMinSberSpasiboBonusesValueUseCase {
    override fun invoke(): Long {
        return configurationInteractor.syrovelMinBonusesToPay
    }
}
