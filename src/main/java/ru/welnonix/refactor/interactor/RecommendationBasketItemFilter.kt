/*
 * Keeps the basket items whose root dish publicId, converted to a Long, equals one of the
 * recommended ids.
 */
package ru.welnonix.refactor.interactor

import io.reactivex.functions.Function
import ru.welnonix.mapper.order.BasketItemMapper
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.refactor.tmp.order.BasketItem

internal class RecommendationBasketItemFilter(private val longsRecommendations: List<LongId>) : Function<List<BasketItem>, List<BasketItem>> {

    @Throws(Exception::class)
    override fun apply(data: List<BasketItem>): List<BasketItem> {
        val identities = ArrayList<BasketItem>()

        // Output follows the order of the ids. An item is added once per matching id, so repeated
        // ids give repeated items, and empty input gives an empty list.
        for (id in longsRecommendations) {
            for (item in data) {
                if (id.id == BasketItemMapper.toWrapper(item).rootDish.publicId.toLong()) {
                    identities.add(item)
                }
            }
        }

        return identities
    }
}
