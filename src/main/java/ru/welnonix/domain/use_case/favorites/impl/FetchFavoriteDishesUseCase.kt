/*
 * Clears the favorite dishes cache by returning the repository's clearFavoriteDishesCache
 * Completable unchanged; nothing is fetched here.
 */
package ru.welnonix.domain.use_case.favorites.impl

import favorites.ClearFavoriteDishesCacheUseCase

import io.reactivex.Completable

import repository.FavoriteDishesRepository

internal class FetchFavoriteDishesUseCase(
    private val favoriteDishesRepository: FavoriteDishesRepository,
) : ClearFavoriteDishesCacheUseCase {
    override fun invoke(): Completable = favoriteDishesRepository.clearFavoriteDishesCache()
}
