/*
 * Passes a cart item's summary price to the repository's trackPrice, but only while isTrackEnabled
 * is true.
 */
package app.peldanor

import peldanor.CartItemPriceHistoryUseCase
import repository.CartItemPriceRepository
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.order.cart.ICartItem

class CartItemPriceTracker(
    private val trackCartItemPriceRepository: CartItemPriceRepository,
) : CartItemPriceHistoryUseCase {

    override fun trackCartItem(item: ICartItem) {
        val tracking = trackCartItemPriceRepository.isTrackEnabled
        val sourceType = item.sourceType
        // Items whose sourceType is DISH_DETAILS_UPSALE_BLOCK or CART_UPSALE are skipped, so their
        // prices are never passed to trackPrice.
        if (tracking && sourceType != SourceType.DISH_DETAILS_UPSALE_BLOCK && sourceType != SourceType.CART_UPSALE) {
            trackCartItemPriceRepository.trackPrice(item.summaryPrice)
        }
    }
}
