/*
 * Exposes the repository's stream of favorite dish lists unchanged, so callers depend on a
 * use-case interface rather than on the repository.
 */
package ru.welnonix.domain.use_case.favorites.impl

import favorites.ObserveFavoriteDishesUseCase

import io.reactivex.Observable

import ru.welnonix.domain.model.favorites.FavoriteDish

import repository.FavoriteDishesRepository

internal class ObserveFavoriteDishesUpdatesUseCase(
    private val favoriteDishesRepository: FavoriteDishesRepository,
) : ObserveFavoriteDishesUseCase {
    override fun invoke(): Observable<List<FavoriteDish>> =
        favoriteDishesRepository.observeFavoriteDishes()
}
