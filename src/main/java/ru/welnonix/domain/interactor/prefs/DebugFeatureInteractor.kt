/*
 * Builds one DebugFeatureInfo for each FeatureType entry from the override and enabled flags read
 * from DebugFeatureRepository, and writes an edited list back through the same repository. A
 * read-modify-write cycle goes getDebugFeaturesList, then changes to the entries, then
 * updateDebugFeatureInfo.
 */
package ru.welnonix.domain.interactor.prefs

import javax.inject.Inject
import ru.welnonix.domain.model.debug.toggle_feature.DebugFeatureInfo
import ru.welnonix.domain.model.toggle_feature.FeatureType
import ru.welnonix.data.repository.repository_impl.DebugFeatureRepository

class DebugFeatureInteractor @Inject constructor(
    private val debugFeatureRepository: DebugFeatureRepository
) {

    fun getDebugFeaturesList(): List<DebugFeatureInfo> = FeatureType.entries.map {
        DebugFeatureInfo(
            featureType = it,
            isManualMode = debugFeatureRepository.isFeatureOverridden(it),
            isFeatureEnabled = debugFeatureRepository.isFeatureEnabled(it)
        )
    }

    fun updateDebugFeatureInfo(debugFeatureInfo: List<DebugFeatureInfo>) {
        debugFeatureInfo.forEach {
            // Both flags are written for each entry in the list. Types left out of the list keep
            // their stored values.
            debugFeatureRepository.setFeatureOverride(
                featureType = it.featureType,
                isOverride = it.isManualMode
            )
            debugFeatureRepository.setFeatureEnabled(
                featureType = it.featureType,
                isEnabled = it.isFeatureEnabled
            )
        }
    }
}
