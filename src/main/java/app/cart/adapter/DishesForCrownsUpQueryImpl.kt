/*
 * Reports whether dishes-for-crowns is up, reading the remote config flag on every call.
 */
package app.cart.adapter

import app.analytics.RemoteConfigStore
import app.callbacks2.IsEnabledCheck

class DishesForCrownsUpQueryImpl(
    private val configurationInteractor: RemoteConfigStore
) : IsEnabledCheck {
    override fun invoke() = configurationInteractor.isDishesForCrownsUp
}
