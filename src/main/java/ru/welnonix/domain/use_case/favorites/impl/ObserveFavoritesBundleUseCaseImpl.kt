package ru.welnonix.domain.use_case.favorites.impl

import favorites.ObserveFavoriteDishesFeatureAvailabilityUseCase
import favorites.ObserveFavoriteDishesUpdateRequestStateUseCase
import favorites.ObserveFavoriteDishesUseCase
import favorites.ObserveFavoritesBundleUseCase

import io.reactivex.Observable

import ru.welnonix.domain.model.favorites.FavoritesBundle

internal class ObserveFavoritesBundleUseCaseImpl(
    private val observeFavoriteDishesFeatureAvailabilityUseCase: ObserveFavoriteDishesFeatureAvailabilityUseCase,
    private val observeFavoriteDishesUseCase: ObserveFavoriteDishesUseCase,
    private val observeFavoriteDishesUpdateRequestStateUseCase: ObserveFavoriteDishesUpdateRequestStateUseCase,
) : ObserveFavoritesBundleUseCase {

    /**
     * switchMap disposes the previous inner stream, so each availability value replaces the
     * previous one.
     */
    override fun invoke(): Observable<out FavoritesBundle> =
        observeFavoriteDishesFeatureAvailabilityUseCase.invoke()
            .switchMap(::switchOnAvailability)

    // While the feature is off only Unavailable is emitted; otherwise dishes are paired with the update state.
    private fun switchOnAvailability(isAvailable: Boolean): Observable<out FavoritesBundle> =
        if (isAvailable) {
            // Available is emitted only after both dishes and update state have emitted, then
            // again on each change of either.
            Observable.combineLatest(
                observeFavoriteDishesUseCase.invoke(),
                observeFavoriteDishesUpdateRequestStateUseCase(),
            ) { dishes, updateState ->
                FavoritesBundle.Available(dishes, updateState)
            }
        } else {
            // Emits Unavailable once, then completes.
            Observable.just(FavoritesBundle.Unavailable)
        }
}
