package ru.welnonix.domain.use_case.favorites.impl

import favorites.RequestFavoriteDishesUpdateUseCase
import io.reactivex.Completable
import repositories.FavoriteDishesRepository

class ClearFavoriteDishesUseCaseImpl(
    private val favoriteDishesRepository: FavoriteDishesRepository,
) : RequestFavoriteDishesUpdateUseCase {

    /**
     * Completion and errors come straight from clearFavoriteDishes.
     */
    override fun invoke(): Completable =
        favoriteDishesRepository.clearFavoriteDishes()
}
