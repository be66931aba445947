/*
 * Adds a dish to favorites and stores the finished list: it gets the dish request info, has the
 * repository add the dish with it, merges the returned favorites with catalog dishes, sorts them,
 * and passes the result to acceptFavoriteDishes. Each step starts only after the previous Single
 * succeeds, so an error anywhere stops the chain before acceptFavoriteDishes is called.
 */
package ru.welnonix.domain.use_case.favorites.impl

import availability.GetDishesRequestInfoUseCase2

import favorites.AddToFavoriteDishesUseCase
import favorites.MergeFavoriteDishesWithCatalogDishesUseCase2
import favorites.SortFavoriteDishesUseCase2

import io.reactivex.Completable
import io.reactivex.Single

import ru.welnonix.domain.model.menu.DishesRequestInfo
import ru.welnonix.domain.model.favorites.FavoriteDish
import ru.welnonix.domain.model.menu.IDish

import repository.FavoriteDishesRepository

internal class FavoriteDishSaveUseCase(
    private val favoriteDishesRepository: FavoriteDishesRepository,
    private val getDishesRequestInfoUseCase: GetDishesRequestInfoUseCase2,
    private val mergeFavoriteDishesWithCatalogDishesUseCase: MergeFavoriteDishesWithCatalogDishesUseCase2,
    private val sortFavoriteDishesUseCase: SortFavoriteDishesUseCase2,
) : AddToFavoriteDishesUseCase {
    override fun invoke(dish: IDish): Completable =
        getDishesRequestInfoUseCase()
            .flatMap { requestInfo -> createFavoriteDishFlow(dish, requestInfo) }
            .flatMap { dishes -> mergeFavoriteDishesWithCatalogDishesUseCase(dishes) }
            .flatMap { dishes -> sortFavoriteDishesUseCase(dishes) }
            .flatMapCompletable { dishes ->
                favoriteDishesRepository.acceptFavoriteDishes(dishes)
            }

    /**
     * The repository returns a list of favorites here, and the merge and sort steps then work on
     * that list.
     */
    private fun createFavoriteDishFlow(
        dish: IDish,
        requestInfo: DishesRequestInfo,
    ): Single<List<FavoriteDish>> =
        favoriteDishesRepository.addFavoriteDish(dish, requestInfo)
}
