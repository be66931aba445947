/*
 * Turns cart items into UI models. For each item it starts at the root commodity and looks up that
 * commodity's order scheme by walking the item's cloned scheme tree. It takes the prices from that
 * scheme and adds, recursively, every child dish whose count in the item is above zero. The
 * discounted price comes from the scheme's check price element, and the old price from its summary
 * calculated price. getCartUIWrapper builds one CartItemUi and getCartUIWrappers builds one per
 * list element, both from the same fields.
 */
package ru.welnonix.feature.cart.my_order.data

import cart.CartDishUi
import cart.CartItemUi

import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.analytics.SourceType
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.domain.model.menu.commodity.ICommodity
import ru.welnonix.domain.model.order.ICommodityOrderScheme
import ru.welnonix.domain.model.order.cart.ICartItem

object CartItemToUiMapper {
    /**
     * Recursion follows commodity.nestedGroups rather than the scheme tree, and each level
     * searches the scheme again from the item's root clone. A child with count 0 is skipped
     * together with its whole subtree.
     */
    private fun getCartDishUi(iCartItem: ICartItem, commodity: ICommodity): CartDishUi {
        val children = mutableListOf<CartDishUi>()
        val commodityOrderScheme = getSchemeByAddress(iCartItem.orderSchemeClone, commodity.address)
        // If no scheme matches the commodity address, both calculatedPriceWithChild and
        // priceWithChildWithDiscount stay null.
        val resultCommodityPrice = commodityOrderScheme?.let { scheme ->
            val price = getPriceWithChildWithDiscount(scheme)
            // The old price wraps summaryCalculatedPrice's actual value, which is passed as null
            // when the summary price is absent.
            val oldPrice = GeneralPrice(scheme.summaryCalculatedPrice?.actualPriceAsLong)
            return@let Pair(price, oldPrice)
        }

        with (commodity) {
            nestedGroups.forEach { group ->
                group.commodities.forEach { child ->
                    if (iCartItem.getCommodityCount(child.address) > 0) {
                        children += getCartDishUi(iCartItem, child)
                    }
                }
            }
        }

        return CartDishUi(
            item = iCartItem,
            commodity = commodity,
            childDishes = children,
            calculatedPriceWithChild = resultCommodityPrice?.second,
            priceWithChildWithDiscount = resultCommodityPrice?.first
        )
    }

    /**
     * A null checkPriceElement also gives GeneralPrice(0L), since null == true is false.
     */
    private fun getPriceWithChildWithDiscount(orderScheme: ICommodityOrderScheme): IPrice {
        val checkPriceElement = orderScheme.checkPriceElement

        // Здесь важно проверять не только наличие checkPriceElement, но и признак доступности:
        // для недоступного блюда сумма не учитывается.
        return if (checkPriceElement?.isAvailable == true) {
            GeneralPrice(checkPriceElement.totalPriceWithDiscount.actualPriceAsLong)
        } else {
            GeneralPrice(0L)
        }
    }

    /**
     * Depth-first search that matches when both the group and publicId equal the scheme's group
     * and commodityId. It returns the first hit in nestedSchemes iteration order, or null when
     * either argument is null or nothing matches.
     */
    private fun getSchemeByAddress(
        currentScheme: ICommodityOrderScheme?,
        address: IAddress?
    ): ICommodityOrderScheme? {
        if (currentScheme == null || address == null) {
            return null
        }

        if (address.group == currentScheme.group && address.publicId == currentScheme.commodityId) {
            return currentScheme
        }

        currentScheme.nestedSchemes.values.forEach { schemeList ->
            schemeList.forEach {
                val candidate = getSchemeByAddress(it, address)
                if (candidate != null) {
                    return candidate
                }
            }
        }
        return null
    }

    fun getCartUIWrapper(iCartItem: ICartItem): CartItemUi {
        // Корень - он же блюдо
        val commodity = iCartItem.rootCommodity
        val commodityUI = getCartDishUi(iCartItem, commodity)

        // isOffer is true only when sourceType is SourceType.CART_PROMO.
        return CartItemUi(
            localId = iCartItem.localId,
            rootDish = commodityUI,
            coronasPrice = iCartItem.coronasPrice,
            modificationId = iCartItem.modifierId,
            isOffer = iCartItem.sourceType == SourceType.CART_PROMO,
            isFromRecommends = iCartItem.isFromRecommends,
            deliveryOfferItem = iCartItem.deliveryOfferItem,
            sourceType = iCartItem.sourceType
        )
    }

    /**
     * Applies the same mapping as getCartUIWrapper to each item, keeping input order, so an empty
     * list yields an empty list.
     */
    fun getCartUIWrappers(cartItems: List<ICartItem>): List<CartItemUi> {
        return cartItems.map { iCartItem ->
            // Корень - он же блюдо
            val commodity = iCartItem.rootCommodity
            val commodityUI = getCartDishUi(iCartItem, commodity)

            CartItemUi(
                localId = iCartItem.localId,
                rootDish = commodityUI,
                coronasPrice = iCartItem.coronasPrice,
                modificationId = iCartItem.modifierId,
                isOffer = iCartItem.sourceType == SourceType.CART_PROMO,
                isFromRecommends = iCartItem.isFromRecommends,
                deliveryOfferItem = iCartItem.deliveryOfferItem,
                sourceType = iCartItem.sourceType
            )
        }
    }
}
