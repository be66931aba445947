/*
 * Supplies the Trisigma A/B feature list. It returns the cached list when the repository has one
 * and otherwise fetches the list using the session token.
 */
package ru.welnonix.domain.use_case.trisigma.impl

import app.features.FeatureRepository
import app.navigation.ActivityProvider
import io.reactivex.Single
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.domain.model.trisigma.TrisigmaABFeature
import ru.welnonix.domain.use_case.trisigma.RequestTrisigmaFeatures
import ru.welnonix.feature.splash.SplashScreenActivity

class RequestTrisigmaFeaturesUseCase(
    private val trisigmaRepository: FeatureRepository,
    private val appSettingsInteractor: SessionInteractor,
    private val activityProvider: ActivityProvider
) : RequestTrisigmaFeatures {
    override operator fun invoke(): Single<List<TrisigmaABFeature>> {

        val features = trisigmaRepository.getFeatures()
        // An empty cached list is still non-null and is returned as is, and only a null cache
        // leads to a fetch.
        return if (features != null) {
            Single.just(features)
        } else trisigmaRepository.fetchFeature(
            appSettingsInteractor.getToken()
        ).doOnSuccess {
            // The fetched list is cached only when the current activity is the splash screen. From
            // any other screen it is returned but not saved, so a later call fetches again unless
            // the cache is filled elsewhere.
            if (activityProvider.get() is SplashScreenActivity) {
                trisigmaRepository.saveFeatures(it)
            }
        }
    }
}
