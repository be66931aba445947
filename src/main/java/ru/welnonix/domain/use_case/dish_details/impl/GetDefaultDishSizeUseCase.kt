/*
 * Picks the default dish size for a chosen taste, computed lazily when the returned Single is
 * subscribed. A size counts as available when some child dish with the taste has it. The
 * preselected available size wins, else the nearest available size after the last preselected one,
 * else the nearest before the first preselected one, else DishSize.EMPTY.
 */
package ru.welnonix.domain.use_case.dish_details.impl

import ru.welnonix.domain.use_case.dish_details.GetDefaultDishSize
import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishSize
import ru.welnonix.domain.model.menu.DishTaste
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.MergedDishOptions

class GetDefaultDishSizeUseCase : GetDefaultDishSize {

    override fun invoke(
        mergedDishOptions: MergedDishOptions,
        selectedTaste: DishTaste,
    ): Single<DishSize> {
        return Single.fromCallable {
            // If no child has the selected taste, all children count instead, so a size can still
            // be found.
            val filteredDishesByTaste = mergedDishOptions.childDishes
                .filter { (it as? ICatalogDish)?.taste == selectedTaste }
                .ifEmpty { mergedDishOptions.childDishes }

            val sizes = mergedDishOptions.dishOptions.sizes

            val postPreselectedSizes = if (sizes.isEmpty()) emptyList<DishSize>() else {
                val indexOfPreselected = sizes.indexOfLast { it.isPreselected }
                // Example: sizes [S, M*, L] give the after-list [L] and the before-list [S]; with
                // no preselected size, every size is in the after-list.
                if (indexOfPreselected < 0) sizes else sizes.subList(indexOfPreselected + 1, sizes.size)
            }

            val prePreselectedSizes = sizes.takeWhile { !it.isPreselected }
            val availableSizes = sizes
                .filter { size -> filteredDishesByTaste.any { (it as? ICatalogDish)?.size == size } }

            // Preselected available size, else the nearest available one after it, else the nearest before it
            availableSizes
                .firstOrNull { it.isPreselected }
                ?: postPreselectedSizes.firstOrNull { postPreselectedSize -> filteredDishesByTaste.any { (it as? ICatalogDish)?.size == postPreselectedSize } }
                ?: prePreselectedSizes.findLast { preSelectedSize -> filteredDishesByTaste.any { (it as? ICatalogDish)?.size == preSelectedSize } }
                ?: DishSize.EMPTY
        }
    }
}
