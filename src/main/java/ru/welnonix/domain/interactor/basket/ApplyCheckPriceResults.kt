/*
 * Stores on each history basket item the price-check result found under its local id in the mapped
 * response, and appends that id to the caller-owned processedIds list.
 */
package ru.welnonix.domain.interactor.basket

import ru.welnonix.data.network.mapper.CheckPriceResponseMapper
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.domain.model.order.basket.IBasketImmutableItem
import ru.welnonix.domain.model.order.check_price.CheckPriceFullResult

class ApplyCheckPriceResults(
    private val allHistoryItems: List<IBasketImmutableItem>,
    private val processedIds: MutableList<ILocalId>
) : (CheckPriceResponseJson?) -> List<IBasketImmutableItem> {
    override fun invoke(priceResponse: CheckPriceResponseJson?): List<IBasketImmutableItem> {
        // The returned list is the constructor's own list, with each item changed in place.
        allHistoryItems.forEach { item ->
            item.checkPriceResult = CheckPriceResponseMapper
                .toCheckPriceResults(priceResponse)[item.getLocalId()] as CheckPriceFullResult?
            processedIds.add(item.getLocalId())
        }
        return allHistoryItems
    }
}
