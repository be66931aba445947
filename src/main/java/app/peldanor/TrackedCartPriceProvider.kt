package app.peldanor

import peldanor.GetTotalTrackedCartItemsPriceUseCase
import repository.CartItemPriceRepository
import ru.welnonix.domain.model.menu.IPrice

class TrackedCartPriceProvider(
    private val trackCartItemPriceRepository: CartItemPriceRepository,
) : GetTotalTrackedCartItemsPriceUseCase {

    /**
     * The total is kept by the repository; this only reads it.
     */
    override fun invoke(): IPrice = trackCartItemPriceRepository.getTotalTrackedPrice()
}
