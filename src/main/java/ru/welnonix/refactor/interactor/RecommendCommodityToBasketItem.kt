package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.refactor.tmp.commodity.ICommodity
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.order.BasketCommodityItem

internal object RecommendCommodityToBasketItem : Function<ICommodity, BasketItem> {
    /**
     * Every recommended commodity becomes a new BasketCommodityItem, mergeable and with a count of
     * one.
     */
    override fun apply(t: ICommodity): BasketItem = BasketCommodityItem(t, true, 1)

}
