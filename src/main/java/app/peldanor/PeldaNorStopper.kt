/*
 * Stops cart item price tracking by calling stopTrack. Unlike the resetter, it does not call
 * clearTrack.
 */
package app.peldanor

import app.cartprice.CartItemPriceClearUseCase
import repository.CartItemPriceRepository

class PeldaNorStopper(
    private val trackCartItemPriceRepository: CartItemPriceRepository,
) : CartItemPriceClearUseCase {

    override fun invoke() {
        trackCartItemPriceRepository.stopTrack()
    }
}
