package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.order.CommodityBasketItem

/**
 * Wraps a possibly null commodity in a CommodityBasketItem, passing true as the second argument.
 */
internal object DiscountCommodityToBasketItem : Function<ICommodity?, BasketItem> {

    @Throws(Exception::class)
    override fun apply(commodity: ICommodity?): BasketItem {
        return CommodityBasketItem(commodity, true)
    }
}
