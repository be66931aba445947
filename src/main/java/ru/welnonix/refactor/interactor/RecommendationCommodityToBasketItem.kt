package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.order.CommodityBasketItem

/**
 * A null commodity is passed into CommodityBasketItem unchanged.
 */
internal object RecommendationCommodityToBasketItem : Function<ICommodity?, BasketItem> {

    @Throws(Exception::class)
    override fun apply(commodity: ICommodity?): BasketItem {
        return CommodityBasketItem(commodity, true)
    }
}
