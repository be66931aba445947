/*
 * Rebuilds the stored upsale analytics from the current cart. It clears the upsales already held
 * by the analytics interactor, then walks every cart item. For each item whose source is one of
 * three upsale sources, it records one upsale entry per unit of the item's root commodity.
 */
package ru.welnonix.domain.use_case.cartV2_creation.impl

import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.order.cart.ICartItem

import app.callbacks2.ItemsProvider as GetCartItemsUseCase

import functional.callbacks.SimpleAction

class SendCorrectedByResultOrderUpsalesUseCase(
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val getCartItemsUseCase: GetCartItemsUseCase
) : SimpleAction  {

    override fun invoke() {
        // Clearing before the loop means the entries added below start from whatever clearUpSales
        // leaves, not from entries added by earlier calls.
        analyticsStorageInteractor.clearUpSales()

        getCartItemsUseCase().forEach { cartItem: ICartItem ->
            val sourceType = cartItem.sourceType
            when(sourceType) {
                SourceType.DISH_DETAILS_UPSALE_BLOCK,
                SourceType.UPSALE_SCREEN,
                SourceType.CART_UPSALE ->  {
                    val rootCommodityCount = cartItem.rootCommodityCount
                    val rootCommodity = cartItem.rootCommodity
                    // Adds one identical entry per unit, so a count of 3 gives three addUpSale
                    // calls and a count of 0 or less adds none. A null price is passed on as null.
                    repeat(rootCommodityCount) {
                        rootCommodity.run {
                            analyticsStorageInteractor.addUpSale(
                                goodId = publicId.toLong(),
                                goodName = name,
                                source = sourceType.source,
                                price = price?.actualPriceAsLong
                            )
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
