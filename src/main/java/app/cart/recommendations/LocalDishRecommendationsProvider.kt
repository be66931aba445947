/*
 * Builds fallback cart recommendations from locally known available dishes. Dishes already in the
 * cart are dropped and the rest become cart items. The full list is stored as the current
 * recommended items, and at most ten items are mapped to UI wrappers for the result.
 */
package app.cart.recommendations

import recommendation.DefaultRecommendationsUseCase
import app.cart.storage.CartService
import io.reactivex.Single
import ru.welnonix.domain.mapper.DishToCommodityMapper
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.domain.model.order.cart.CartItem
import ru.welnonix.domain.model.recommendations.CartRecommendDtos
import ru.welnonix.domain.model.recommendations.RecommendationCartEvent
import ru.welnonix.feature.cart.my_order.data.CartItemToUiMapper
import repository.DishAvailabilityRepository2
import app.cart.usecase.SetCurrentRecommendedItemsUseCase

internal class LocalDishRecommendationsProvider(
    private val dishAvailabilityRepository: DishAvailabilityRepository2,
    private val cartRepository: CartService,
    private val setCurrentRecommendedItemsUseCase: SetCurrentRecommendedItemsUseCase
) : DefaultRecommendationsUseCase {

    override fun loadLocalRecommendations(event: RecommendationCartEvent?): Single<CartRecommendDtos> {
        // A dish whose id is already in the cart is skipped. distinct then removes equal
        // CartItems, so duplicate handling depends on CartItem equality.
        return dishAvailabilityRepository.getLocalAvailableRecommendDishes()
            .flattenAsObservable { it ->
                it
            }
            .filter { !cartRepository.contains(PublicId(it.id)) }
            .map { CartItem(DishToCommodityMapper.getCommodity(it), true, it.modificationId, null) }
            .distinct()
            .toList()
            .map { itemList ->
                setCurrentRecommendedItemsUseCase(itemList)
                // The cap of 10 applies only to the returned list;
                // setCurrentRecommendedItemsUseCase above receives every item. With 14 items,
                // count is 10; with 3 items it is 3; with none, dishes is empty.
                val mlRecommendationsMaxCount = 10
                val nItems = itemList.size
                val count = if(nItems > mlRecommendationsMaxCount) mlRecommendationsMaxCount else nItems
                // Each wrapper's root dish count is reset to 0, so recommended dishes start with a
                // zero quantity.
                val dishes = (0 until count).map { CartItemToUiMapper.getCartUIWrapper(itemList[it]).apply { rootDish.count = 0 } }.toList()
                CartRecommendDtos(dishes, event)
            }
    }
}
