/*
 * Converts an order scheme into nested-item data: the commodity id as a Long, or 0 when it is
 * null, plus the root commodity count.
 */
package ru.welnonix.domain.interactor.basket

import ru.welnonix.domain.model.order.ICommodityOrderScheme

object OrderSchemeToCommodityCount : (ICommodityOrderScheme) -> BasketInteractor.NestedItemData {
    override fun invoke(orderScheme: ICommodityOrderScheme): BasketInteractor.NestedItemData =
        BasketInteractor.NestedItemData(orderScheme.commodityId?.toLong() ?: 0L, orderScheme.rootCommodityCount)
}
