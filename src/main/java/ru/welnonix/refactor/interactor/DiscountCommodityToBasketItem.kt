package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.order.BasketCommodityItem

/**
 * Wraps the discount commodity in a BasketCommodityItem, mergeable and with a count of one.
 */
internal object DiscountCommodityToBasketItem : Function<ICommodity?, BasketItem> {

    @Throws(Exception::class)
    override fun apply(commodity: ICommodity): BasketItem {
        return BasketCommodityItem(commodity, true, 1)
    }
}
