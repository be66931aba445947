/*
 * Implements RequestFavoriteDishesUpdateUseCase by passing the call straight to
 * FavoriteDishesRepository.requestFavoriteDishesUpdate. No favorites list is read, cleared or
 * changed in this class.
 */
package ru.welnonix.domain.use_case.favorites.impl

import favorites.RequestFavoriteDishesUpdateUseCase
import io.reactivex.Completable
import repository.FavoriteDishesRepository

class ClearFavoriteDishesUseCaseImpl(
    private val favoriteDishesRepository: FavoriteDishesRepository,
) : RequestFavoriteDishesUpdateUseCase {

    /**
     * Completion and errors come straight from requestFavoriteDishesUpdate.
     */
    override fun invoke(): Completable =
        favoriteDishesRepository.requestFavoriteDishesUpdate()
}
