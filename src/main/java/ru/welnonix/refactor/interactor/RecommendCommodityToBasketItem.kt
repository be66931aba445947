package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.order.CommodityBasketItem

internal object RecommendCommodityToBasketItem : Function<ICommodity, BasketItem> {
    /**
     * Every recommended commodity becomes a new CommodityBasketItem, always built with true.
     */
    override fun apply(t: ICommodity): BasketItem = CommodityBasketItem(t, true)

}
