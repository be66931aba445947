/*
 * Supplies the minimum delivery time as an Int. It reads the remote config store directly on every
 * call, with no caching here.
 */
package app.delivery2

import app.analytics.RemoteConfigStore
import delivery.timing.IntProvider
import javax.inject.Inject

class MinTimeDeliveryUseCase @Inject constructor(
    private val configurationInteractor: RemoteConfigStore
) : IntProvider{
    override fun invoke(): Int {
        return configurationInteractor.getMinTimeDeliveryInfo()
    }
}
