/*
 * Returns the total tracked cart item price exactly as the repository reports it, without
 * computing anything itself.
 */
package app.peldanor

import app.cartprice.GetTotalTrackedCartItemsPriceUseCase
import repository.CartItemPriceRepository
import ru.welnonix.model.api.api_interface.IPrice

class TrackedCartPriceProvider(
    private val trackCartItemPriceRepository: CartItemPriceRepository,
) : GetTotalTrackedCartItemsPriceUseCase {

    override fun invoke(): IPrice = trackCartItemPriceRepository.getTotalTrackedPrice()
}
