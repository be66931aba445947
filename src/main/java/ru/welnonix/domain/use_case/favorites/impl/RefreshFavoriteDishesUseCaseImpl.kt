/*
 * Refreshes favorites as one reactive chain: get request info, fetch favorites with it, merge them
 * with catalog dishes, sort them, and hand the result back to the repository. Each step starts
 * only after the previous Single succeeds, and any error ends the returned Completable.
 */
package ru.welnonix.domain.use_case.favorites.impl

import availability.GetDishesRequestInfoUseCase2
import favorites.MergeFavoriteDishesWithCatalogDishesUseCase2
import favorites.RequestFavoriteDishesUseCase
import favorites.SortFavoriteDishesUseCase2
import io.reactivex.Completable
import repository.FavoriteDishesRepository

class RefreshFavoriteDishesUseCaseImpl(
    private val favoriteDishesRepository: FavoriteDishesRepository,
    private val getDishesRequestInfoUseCase: GetDishesRequestInfoUseCase2,
    private val mergeFavoriteDishesWithCatalogDishesUseCase: MergeFavoriteDishesWithCatalogDishesUseCase2,
    private val sortFavoriteDishesUseCase: SortFavoriteDishesUseCase2,
) : RequestFavoriteDishesUseCase {

    /**
     * acceptFavoriteDishes comes last, so it is never called when the fetch, merge or sort fails.
     */
    override fun invoke(): Completable = getDishesRequestInfoUseCase()
        .flatMap(favoriteDishesRepository::requestFavoriteDishes)
        .flatMap(mergeFavoriteDishesWithCatalogDishesUseCase::invoke)
        .flatMap(sortFavoriteDishesUseCase::invoke)
        .flatMapCompletable(favoriteDishesRepository::acceptFavoriteDishes)
}
