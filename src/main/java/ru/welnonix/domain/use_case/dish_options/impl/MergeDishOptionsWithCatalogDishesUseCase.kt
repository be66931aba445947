/*
 * Builds the merged options for a parent dish by looking up each option's dish in the local
 * availability cache, dropping catalog dishes marked restricted, and applying the size and taste
 * chosen for that option. Ids with no cached dish yield an empty Maybe and are simply skipped. The
 * result is always MergedDishOptions.Present, even when no dish survives and the list is empty.
 */
package ru.welnonix.domain.use_case.dish_options.impl

import dishoptions.MergeDishOptionsUseCase
import extensions.toLongId
import io.reactivex.Maybe
import io.reactivex.Single
import repository.DishAvailabilityRepository2
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.menu.DishOptions
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions

class MergeDishOptionsWithCatalogDishesUseCase constructor(
    private val dishAvailabilityRepository: DishAvailabilityRepository2,
) : MergeDishOptionsUseCase {

    override fun invoke(
        parentDish: IDish,
        dishOptions: DishOptions,
    ): Single<MergedDishOptions.Present> =
        Single.defer {
            // concatEager subscribes to every lookup at once but still emits results in the order
            // of dishOptionIds, so the merged list keeps the options' order.
            Maybe.concatEager(
                dishOptions.dishOptionIds
                    .map { dishOptionIds ->
                        dishAvailabilityRepository.getLocalAvailableDishByIdMaybe(LongId(dishOptionIds.id))
                    }
            )
                .filter { !((it as? ICatalogDish)?.isRestricted ?: false) }
                .toList()
                .map { cachedDishes ->
                    val mergedCachedDishes = cachedDishes.map { cachedDish ->
                        cachedDish.applyDishOptions(dishOptions)
                    }

                    MergedDishOptions.Present(parentDish, dishOptions, mergedCachedDishes)
                }
        }

    // Applies the size and taste selected for this dish in the options
    private fun IDish.applyDishOptions(dishOptions: DishOptions): IDish {
        // Matches this dish back to its option entry by publicId, so the size and taste lookups
        // below can use that entry's sizeId and tasteId.
        val dishOptionIds = dishOptions.dishOptionIds.find { it.id == publicId.toLongId() }
        val newSize = dishOptions.sizes.find { it.id == dishOptionIds?.sizeId }
        val newTaste = dishOptions.tastes.find { it.id == dishOptionIds?.tasteId }

        return (this as? ICatalogDish)
            ?.applySize(newSize)
            ?.applyTaste(newTaste) as IDish
    }
}
