package ru.welnonix.domain.use_case.favorites.impl

import favorites.ObserveFavoriteDishesUpdateRequestUseCase

import io.reactivex.Observable

import repository.FavoriteDishesRepository

internal class ObserveFavoriteDishesCacheUseCase(
    private val favoriteDishesRepository: FavoriteDishesRepository,
) : ObserveFavoriteDishesUpdateRequestUseCase {

    /**
     * The items are typed Any, so subscribers can rely on each item arriving, not on its content.
     */
    override fun invoke(): Observable<Any> =
        favoriteDishesRepository.observeFavoriteDishesUpdateRequests()
}
