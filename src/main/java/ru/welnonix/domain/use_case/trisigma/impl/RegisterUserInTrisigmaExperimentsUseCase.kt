/*
 * Registers the user in the requested experiments by sending the cached features for those labels
 * that are not yet marked sent. It marks them sent in the cache before the request is made.
 */
package ru.welnonix.domain.use_case.trisigma.impl

import app.features.FeatureRepository
import io.reactivex.Completable
import ru.welnonix.domain.interactor.prefs.SessionInteractor
import ru.welnonix.domain.model.trisigma.TrisigmaABFeature
import ru.welnonix.domain.model.trisigma.TrisigmaExperimentLabel
import ru.welnonix.domain.use_case.trisigma.RegisterUserInTrisigmaExperiments

class RegisterUserInTrisigmaExperimentsUseCase(
        private val repository: FeatureRepository,
        private val appSettingsInteractor: SessionInteractor
) : RegisterUserInTrisigmaExperiments {
    override operator fun invoke(labels: List<TrisigmaExperimentLabel>): Completable {
        val features = repository.getFeatures()
                ?.filter {
                    it.experimentLabel in labels && !it.isSent
                }
                ?.ifEmpty { null }

        // The cache is rewritten before the fetch is subscribed, so these features stay marked
        // sent even if the request fails or is never run.
        updateSentFeaturesInCache(features, labels)
        // ignoreElement drops the fetch result, so only completion or an error is reported.
        return if (features != null) repository.fetchFeatures(
                features,
                appSettingsInteractor.getToken()
        ).ignoreElement()
        else Completable.complete()
    }

    private fun updateSentFeaturesInCache(
            features: List<TrisigmaABFeature>?,
            labels: List<TrisigmaExperimentLabel>
    ) {
        // features serves only as a guard, so nothing is rewritten when nothing is to be sent.
        // Otherwise the whole cache is read again and every feature with a requested label is
        // marked sent, including ones already sent.
        features?.let { repository.getFeatures() }?.map { feature ->
            if (feature.experimentLabel in labels) {
                // Features matching a requested label are marked sent.
                feature.copy(isSent = true)
            } else feature
        }?.toList()?.let {
            // The full cached list, with matching features marked sent, is passed to saveFeatures.
            repository.saveFeatures(it)
        }
    }
}
