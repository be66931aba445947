package ru.welnonix.domain.use_case.favorites.impl

import favorites.ObserveFavoriteDishesUpdateRequestUseCase

import io.reactivex.Observable

import repository.FavoriteDishesRepository

internal class ObserveFavoriteDishesCacheUseCase(
    private val favoriteDishesRepository: FavoriteDishesRepository,
) : ObserveFavoriteDishesUpdateRequestUseCase {

    /**
     * Each item is a bare signal; only its arrival matters.
     */
    override fun invoke(): Observable<Unit> =
        favoriteDishesRepository.observeFavoriteDishesUpdateRequests()
}
