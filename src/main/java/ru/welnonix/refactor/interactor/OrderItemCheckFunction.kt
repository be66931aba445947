/*
 * Rx function that, for each basket item, either re-emits it unchanged or asks
 * BasketInteractor.checkPrice for a price check and emits the same item with priceCheckResult
 * filled in. Every item that gets a response has its localId appended to processedIds, a list the
 * caller supplies and keeps reading.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.welnonix.mapping.converters.CheckPriceMapper
import ru.welnonix.model.api.api_interface.IRestaurant
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.order.BasketItem
import ru.welnonix.refactor.tmp.order.PriceCheckResult

internal class OrderItemCheckFunction(
    private val interactor: BasketInteractor,
    private val restaurant: IRestaurant,
    private val processedIds: MutableList<ILocalId>
) : Function<BasketItem, Observable<BasketItem>> {

    @Throws(Exception::class)
    override fun apply(item: BasketItem): Observable<BasketItem> {
        // Prices are re-checked only after the menu mode changed in this session; an item whose check fails is dropped
        if (interactor.newMenuManager.menuModeWasChangedInSession && restaurant.hasCorrectLongId()) {
            return interactor.checkPrice(item)
                .onErrorResumeNext(Observable.empty())
                .map { json ->
                    val priceCheckMap = CheckPriceMapper.map(json)
                    // The mapped response is looked up by the item's local id, so a response with
                    // no entry for this item leaves priceCheckResult null while the item still
                    // counts as processed.
                    item.priceCheckResult = priceCheckMap[item.localId] as PriceCheckResult?
                    processedIds.add(item.localId)
                    return@map item
                }
        }
        return Observable.just(item)
    }

}
