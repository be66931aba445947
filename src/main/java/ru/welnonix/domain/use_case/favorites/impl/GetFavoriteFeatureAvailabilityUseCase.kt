/*
 * Gives a one-shot availability answer from the first value of the availability stream.
 */
package ru.welnonix.domain.use_case.favorites.impl

import favorites.FavoriteDishesFeatureAvailableUseCase
import favorites.ObserveFavoriteDishesFeatureAvailabilityUseCase

import io.reactivex.Single

internal class GetFavoriteFeatureAvailabilityUseCase(
    private val observeFavoriteDishesFeatureAvailabilityUseCase: ObserveFavoriteDishesFeatureAvailabilityUseCase,
) : FavoriteDishesFeatureAvailableUseCase {

    /**
     * first(false) yields false if the stream completes without emitting; if it never emits, the
     * Single never completes.
     */
    override fun invoke(): Single<Boolean> =
        observeFavoriteDishesFeatureAvailabilityUseCase.invoke()
            .first(false)
}
