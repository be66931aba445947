/*
 * Removes one dish from favorites and rebuilds the list in the same order as the refresh flow:
 * request info, removal in the repository, merge with catalog dishes, sort, then acceptance back
 * into the repository. The removal's Single result feeds the merge step.
 */
package ru.welnonix.domain.use_case.favorites.impl

import availability.GetDishesRequestInfoUseCase2
import favorites.MergeFavoriteDishesWithCatalogDishesUseCase2
import favorites.RemoveFromFavoritesUseCase
import favorites.SortFavoriteDishesUseCase2
import io.reactivex.Completable
import repository.FavoriteDishesRepository
import ru.welnonix.domain.model.menu.IDish

class UpdateFavoriteDishUseCaseImpl constructor(
    private val favoriteDishesRepository: FavoriteDishesRepository,
    private val getDishesRequestInfoUseCase: GetDishesRequestInfoUseCase2,
    private val mergeFavoriteDishesWithCatalogDishesUseCase: MergeFavoriteDishesWithCatalogDishesUseCase2,
    private val sortFavoriteDishesUseCase: SortFavoriteDishesUseCase2,
) : RemoveFromFavoritesUseCase {

    /**
     * Request info comes first because removeFavoriteDish needs it with the dish. A lambda is used
     * here because that call takes two arguments, unlike the single-argument method references
     * below.
     */
    override fun invoke(dish: IDish): Completable = getDishesRequestInfoUseCase()
        .flatMap { dishesRequestInfo ->
            favoriteDishesRepository.removeFavoriteDish(
                dish,
                dishesRequestInfo
            )
        }
        .flatMap(mergeFavoriteDishesWithCatalogDishesUseCase::invoke)
        .flatMap(sortFavoriteDishesUseCase::invoke)
        .flatMapCompletable(favoriteDishesRepository::acceptFavoriteDishes)
}
