/*
 * Converts cart items and standalone dishes into JsonRecommendationsOrderItem entries. A combo
 * cart item expands into one entry for each component commodity actually selected in it, and any
 * other cart item yields one entry. Cart entries without a usable dish code are then dropped.
 */
package ru.welnonix.data.network.mapper

import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsOrderItem
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.domain.model.order.cart.ICartItem
import kotlin.text.trim

object RecommendationsMapper {
    private const val ZERO_DISH_CODE = "0"

    /**
     * Uses the component's own price. Both quantity fields take the combo's count, and the loyalty
     * flag is set when the item has a positive coronasPrice.
     */
    private fun getRecommendationDishFromCoupon(commodity: ICommodity, cartItem: ICartItem): JsonRecommendationsOrderItem {
        return JsonRecommendationsOrderItem(
            commodity.name,
            commodity.price?.actualPriceAsLong,
            cartItem.rootCommodityCount,
            commodity.dishCode ?: "",
            cartItem.sourceType?.source ?: SourceType.MENU.source,
            cartItem.rootCommodity.couponCode,
            cartItem.rootCommodityCount,
            cartItem.coronasPrice > 0,
            cartItem.upsaleParentCode,
        )
    }

    /**
     * Prices by the item's summary price and fills the combo fields only for combos.
     * mapToCartRecommendations calls this only for non-combos, so there those fields stay null.
     */
    private fun getRecommendationDishFromGeneralDish(cartItem: ICartItem): JsonRecommendationsOrderItem {
        val rootCommodity = cartItem.rootCommodity
        return JsonRecommendationsOrderItem(
            rootCommodity.name,
            cartItem.summaryPrice.actualPriceAsLong,
            cartItem.rootCommodityCount,
            rootCommodity.dishCode ?: "",
            cartItem.sourceType?.source ?: SourceType.MENU.source,
            if (cartItem.isCombo) cartItem.rootCommodity.couponCode else null,
            if (cartItem.isCombo) cartItem.rootCommodityCount else null,
            cartItem.sourceType == SourceType.LOYALTY_PROGRAM,
            cartItem.upsaleParentCode,
        )
    }

    /**
     * Treats a dish outside the cart as a single unit with no combo or upsale data; the
     * blank-or-"0" code filter is not applied here.
     */
    fun getRecommendationDishForNonCartDish(dish: IDish): JsonRecommendationsOrderItem {
        return JsonRecommendationsOrderItem(
            dish.name,
            dish.price.actualPriceAsLong,
            1,
            dish.code ?: "",
            dish.sourceType?.source ?: SourceType.MENU.source,
            null,
            null,
            dish.sourceType == SourceType.LOYALTY_PROGRAM,
            null,
        )
    }

    fun mapToCartRecommendations(orderItems: List<ICartItem>): List<JsonRecommendationsOrderItem> {
        // Получаем все включенные в корзину продукты, специально для комбо
        return orderItems.flatMap { cartItem ->
            if (cartItem.isCombo) {
                cartItem.rootCommodity
                    .nestedGroups
                    .flatMap { it.commodities }
                    .filter { commodity -> cartItem.getCommodityCount(commodity.address) > 0 }
                    .map { commodity -> getRecommendationDishFromCoupon(commodity, cartItem) }
            } else {
                listOf(getRecommendationDishFromGeneralDish(cartItem))
            }
        }
            .filter { it.code.isNotBlank() && it.code.trim() != ZERO_DISH_CODE }
    }
}
