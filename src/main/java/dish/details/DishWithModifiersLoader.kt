/*
 * Makes sure a catalog dish carries its modifier data by fetching it only when a modifier id is
 * set and no data is loaded yet; any other dish passes through unchanged.
 */
package dish.details

import io.reactivex.Single
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.use_case.dish_details.ApplyDishModifiersUseCase
import ru.welnonix.domain.use_case.dish_details.BasketUpdate
class DishWithModifiersLoader(private val getDishModifiersUseCase: BasketUpdate) : ApplyDishModifiersUseCase {
    override fun invoke(dish: IDish): Single<IDish> {
        return if (dish is ICatalogDish && dish.modifierId != null && dish.modifierData == null) {
            getDishModifiersUseCase.invoke(dish).map { modifierData ->
                (dish.applyModifierData(modifierData) as IDish).apply {
                    // Nested commodity groups are copied from the fetched data only when the dish
                    // has none, so groups it already has are kept.
                    if (nestedCommodityGroups.isNullOrEmpty()) {
                        nestedCommodityGroups = modifierData.nestedCommodityGroups
                    }
                }
            }
        } else Single.just(dish)
    }
}
