/*
 * Looks up the group assigned to the user for an experiment label in the cached feature list,
 * defaulting to TrisigmaGroup.CONTROL.
 */
package ru.welnonix.domain.use_case.trisigma.impl

import app.features.FeatureRepository
import ru.welnonix.domain.model.trisigma.TrisigmaExperimentLabel
import ru.welnonix.domain.model.trisigma.TrisigmaGroup

class GetUserGroupByExperimentLabelUseCase(private val repository: FeatureRepository) {
    fun invoke(label: TrisigmaExperimentLabel): TrisigmaGroup {
        // A null cached list or no feature with that label both yield CONTROL, and if labels
        // repeat the first match wins.
        return repository.getFeatures()
                ?.find {
                    it.experimentLabel == label
                }
                ?.label
                ?: TrisigmaGroup.CONTROL
    }
}
