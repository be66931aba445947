/*
 * Reports whether cart upsale is down, reading the remote config flag on each call.
 */
package app.cart.adapter

import app.analytics.RemoteConfigStore
import app.callbacks2.IsAvailableCheck

class CartUpsaleDownQueryImpl(
    private val configurationInteractor: RemoteConfigStore
) : IsAvailableCheck {
    override fun invoke() = configurationInteractor.isCartUpsaleDown
}
