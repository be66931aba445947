/*
 * Passes debug feature-toggle reads and writes straight through to the injected FeatureToggles, so
 * this repository holds no state of its own.
 */
package ru.welnonix.data.repository.repository_impl

import config.FeatureToggles
import ru.welnonix.domain.model.toggle_feature.FeatureType
import javax.inject.Inject

class DebugFeatureRepository @Inject constructor(
    private val debugFeatureLocalDataSource: FeatureToggles
) : repository.DebugFeatureRepository {

    override fun setFeatureEnabled(featureType: FeatureType, isEnabled: Boolean) {
        debugFeatureLocalDataSource.setFeatureEnabled(featureType, isEnabled)
    }

    /**
     * The override flag is stored apart from the enabled value, so the two are set and read
     * through separate calls.
     */
    override fun setFeatureOverride(featureType: FeatureType, isOverride: Boolean) {
        debugFeatureLocalDataSource.setFeatureOverride(featureType, isOverride)
    }

    override fun isFeatureOverridden(featureType: FeatureType): Boolean {
        return debugFeatureLocalDataSource.isFeatureOverridden(featureType)
    }

    override fun isFeatureEnabled(featureType: FeatureType): Boolean {
        return debugFeatureLocalDataSource.isFeatureEnabled(featureType)
    }
}
