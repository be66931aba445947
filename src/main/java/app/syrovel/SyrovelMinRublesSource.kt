/*
 * Supplies the minimum order price for the availability check, reading the remote config store
 * again on every invocation.
 */
package app.syrovel

import app.analytics.RemoteConfigStore
import sberspasibo.GetMinOrderPriceForSberSyrovelUseCase as GetMinOrderPriceForSberSpasiboUseCase

class SyrovelMinRublesSource(
    private val configurationInteractor: RemoteConfigStore
) : GetMinOrderPriceForSberSpasiboUseCase {
    override fun invoke(): Long {
        return configurationInteractor.syrovelMinRublesToPay
    }
}
