/*
 * Reports whether favorites can be used: true only while the user is authorized and the
 * remote-config flag is on. The result is recomputed on every auth state change.
 */
package ru.welnonix.domain.use_case.favorites.impl

import auth.ObserveUserAuthStateUseCase

import app.analytics.RemoteConfigStore as ConfigurationInteractor

import favorites.ObserveFavoriteDishesFeatureAvailabilityUseCase

import io.reactivex.Observable

internal class ObserveFavoritesFeatureEnabledUseCase(
    private val configurationInteractor: ConfigurationInteractor,
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
) : ObserveFavoriteDishesFeatureAvailabilityUseCase {

    override fun invoke(): Observable<Boolean> =
        Observable.combineLatest(
            observeUserAuthState(),
            createFeatureEnabledObservable(),
            ::combineAuthAndFeature,
        )

    private fun observeUserAuthState(): Observable<Boolean> =
        observeUserAuthStateUseCase()

    /**
     * fromCallable reads isFavoriteEnabled once per subscription. Later config changes are not
     * seen until a new subscription, while each auth change is still combined with the value read
     * at subscription.
     */
    private fun createFeatureEnabledObservable(): Observable<Boolean> =
        Observable.fromCallable { configurationInteractor.isFavoriteEnabled }

    private fun combineAuthAndFeature(
        isUserAuthorized: Boolean,
        isFeatureAvailable: Boolean,
    ): Boolean {
        return isUserAuthorized && isFeatureAvailable
    }
}
