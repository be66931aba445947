/*
 * Converts an order scheme entry into NestedItemData, pairing its commodity id as a Long with its
 * root commodity count.
 */
package ru.welnonix.refactor.interactor

import ru.welnonix.refactor.tmp.order.ICommodityOrderScheme

internal object NestedItemsForMapper: (ICommodityOrderScheme) -> BasketInteractor.NestedItemData{

    override fun invoke(i: ICommodityOrderScheme): BasketInteractor.NestedItemData {
        // A null commodityId becomes id 0.
        val id = i.commodityId?.toLong() ?: 0L
        val count = i.rootCommodityCount

        return BasketInteractor.NestedItemData(id, count)
    }

}
