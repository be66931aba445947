/*
 * Passes through the repository's stream of update-request states;
 * ObserveFavoritesBundleUseCaseImpl combines it with the dish list while the feature is available.
 */
package ru.welnonix.domain.use_case.favorites.impl

import favorites.ObserveFavoriteDishesUpdateRequestStateUseCase

import io.reactivex.Observable

import ru.welnonix.domain.model.favorites.FavoriteDishesUpdateRequestState

import repository.FavoriteDishesRepository

internal class ObserveFavoriteUpdateRequestStateUseCaseImpl(
    private val favoriteDishesRepository: FavoriteDishesRepository,
) : ObserveFavoriteDishesUpdateRequestStateUseCase {

    override fun invoke(): Observable<FavoriteDishesUpdateRequestState> =
        favoriteDishesRepository.observeUpdateRequestState()
}
