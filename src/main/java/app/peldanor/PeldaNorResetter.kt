/*
 * Restarts price tracking by clearing whatever was tracked and then starting tracking again, in
 * that order.
 */
package app.peldanor

import app.cartprice.CartItemPriceUpdateUseCase
import repository.CartItemPriceRepository

class PeldaNorResetter(
    private val trackCartItemPriceRepository: CartItemPriceRepository,
) : CartItemPriceUpdateUseCase {

    override fun invoke() {
        trackCartItemPriceRepository.clearTrack()
        trackCartItemPriceRepository.startTrack()
    }
}
