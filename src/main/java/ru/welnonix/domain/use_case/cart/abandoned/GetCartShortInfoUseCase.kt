/*
 * Builds a short summary for each cart item, made of an item code, the root commodity count and
 * the actual price as a long.
 */
package ru.welnonix.domain.use_case.cart.abandoned

import app.callbacks2.ItemsProvider
import app.cart.command.GetCartShortInfoUseCase2
import javax.inject.Inject
import ru.welnonix.domain.model.cart.CartDishShortInfo

class GetCartShortInfoUseCase @Inject constructor(
    private val getCartItemsUseCase: ItemsProvider
) : GetCartShortInfoUseCase2 {

    override fun invoke(): List<CartDishShortInfo> =
        getCartItemsUseCase().map {
            // Combo items are identified by coupon code and other items by dish code; a missing
            // code becomes an empty string.
            CartDishShortInfo(
                if (it.isCombo) it.rootCommodity.couponCode.orEmpty() else it.rootCommodity.dishCode.orEmpty(),
                it.rootCommodityCount,
                it.summaryPrice.actualPriceAsLong
            )
        }
}
