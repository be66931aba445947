/*
 * Produces merged options for a dish, reusing the repository's cached merge when it is allowed and
 * belongs to the same dish. Otherwise it loads the dish's options, merges them with the catalog
 * through the injected use case, and saves the result before emitting it. Control passes from
 * getMergedDishOptions to mergeWithCatalog to saveMergedOptions as one chained Single.
 */
package app.menu.options

import dishoptions.GetMergedDishOptionsUseCase
import dishoptions.MergeDishOptionsUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishOptions
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions
import repository.DishOptionsRepository

class DishOptionsMergerImpl(
    private val dishOptionsRepository: DishOptionsRepository,
    private val mergeDishOptionsWithCatalogDishesUseCase: MergeDishOptionsUseCase,
) : GetMergedDishOptionsUseCase {

    override fun getMergedDishOptions(dish: IDish, useCache: Boolean): Single<MergedDishOptions> {
        return dishOptionsRepository.getCachedMergedDishOptions()
            .flatMap { cachedMergedDishOptions ->
                if (useCache &&
                    cachedMergedDishOptions is MergedDishOptions.Present &&
                    cachedMergedDishOptions.parentDish.id == dish.id
                ) {
                    Single.just(cachedMergedDishOptions)
                } else {
                    dishOptionsRepository.getDishOptions(dish)
                        .flatMap { dishOptions ->
                            mergeWithCatalog(dish, dishOptions)
                        }
                }
            }
    }

    private fun mergeWithCatalog(
        dish: IDish,
        dishOptions: DishOptions,
    ): Single<MergedDishOptions> {
        return mergeDishOptionsWithCatalogDishesUseCase(dish, dishOptions)
            .flatMap { mergedDishOptions ->
                saveMergedOptions(mergedDishOptions)
            }
    }

    private fun saveMergedOptions(
        mergedDishOptions: MergedDishOptions.Present,
    ): Single<MergedDishOptions> {
        // The merged options are emitted only after the save completes, so a failed save fails the
        // whole Single.
        return dishOptionsRepository.save(mergedDishOptions)
            .andThen(Single.just<MergedDishOptions>(mergedDishOptions))
    }
}
