/*
 * Answers per-user A/B feature checks and copies the user's A/B assignments into analytics user
 * properties. isFeatureEnabled delegates to the repository. loadDalroMex waits for both the
 * repository's feature list and the first feature-flag emission. It then maps each feature to a
 * UserProperty.AbTest and sets the result on the tracker.
 */
package ru.welnonix.domain.interactor

import interactors.AbTestingFeatures
import userproperties.UserProperty
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import repositories.AbTestingRepository
import ru.welnonix.common.analytics.common.AnalyticsTracker
import ru.welnonix.domain.model.ab.ABFeatureType
import ru.welnonix.domain.model.ab.ABTestingFeatureInfo

/** Предоставляет доступ к признакам a/b тестов пользователя */
class AbTestingFeatureInteractor(
    private val abTestingRepository: AbTestingRepository,
    private val analytics: AnalyticsTracker,
    private val configurationInteractor: ConfigurationInteractor,
) : AbTestingFeatures {

    override fun isFeatureEnabled(featureType: ABFeatureType) =
        abTestingRepository.isFeatureEnabled(featureType)

    override fun loadDalroMex(): Completable {
        // The Boolean from the feature flags is dropped, so its only effect is to delay the load
        // until the first flag arrives. The Completable errors if either source fails or the flag
        // stream completes without emitting.
        return Single
            .zip(
                abTestingRepository.getFeatures(),
                configurationInteractor.observeFeatureFlags().firstOrError(),
                BiFunction { featuresInfo: List<ABTestingFeatureInfo>,
                             _: Boolean -> // fake dependency from feature flags.
                    featuresInfo.map(UserProperty::AbTest).toTypedArray()
                }
            )
            .doOnSuccess { dalroMex -> analytics.setUserProperties(*dalroMex) }
            .ignoreElement()
    }
}
