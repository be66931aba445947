package ru.welnonix.domain.use_case.favorites.impl

import menu.GetDishesRequestInfoUseCase

import favorites.AddToFavoriteDishesUseCase
import ru.welnonix.domain.use_case.favorites.impl.MergeFavoriteDishesWithCatalogDishesUseCase
import ru.welnonix.domain.use_case.favorites.impl.SortFavoriteDishesUseCase

import io.reactivex.Completable
import io.reactivex.Single

import ru.welnonix.domain.model.menu.DishesRequestInfo
import ru.welnonix.domain.model.menu.IDish

import repository.FavoriteDishesRepository

internal class FavoriteDishSaveUseCase(
    private val favoriteDishesRepository: FavoriteDishesRepository,
    private val getDishesRequestInfoUseCase: GetDishesRequestInfoUseCase,
    private val mergeFavoriteDishesWithCatalogDishesUseCase: MergeFavoriteDishesWithCatalogDishesUseCase,
    private val sortFavoriteDishesUseCase: SortFavoriteDishesUseCase,
) : AddToFavoriteDishesUseCase {
    /**
     * Steps run in order: request info, add, merge with catalog, sort, then accept. An error at
     * any step ends the chain, so acceptFavoriteDishes is never reached.
     */
    override fun invoke(dish: IDish): Completable =
        getDishesRequestInfoUseCase()
            .flatMap { requestInfo -> createFavoriteDishFlow(dish, requestInfo) }
            .flatMap { dishes -> mergeFavoriteDishesWithCatalogDishesUseCase(dishes) }
            .flatMap { dishes -> sortFavoriteDishesUseCase(dishes) }
            .flatMapCompletable { dishes ->
                favoriteDishesRepository.acceptFavoriteDishes(dishes)
            }

    /**
     * The repository gets the request info together with the dish and returns the list that the
     * later steps merge and sort.
     */
    private fun createFavoriteDishFlow(
        dish: IDish,
        requestInfo: DishesRequestInfo,
    ): Single<List<IDish>> =
        favoriteDishesRepository.addFavoriteDish(dish, requestInfo)
}
