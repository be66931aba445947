/*
 * Supplies a per-feature debug override: a Boolean from the repository when the build is
 * debuggable and the feature has an override, and null otherwise.
 */
package app.bridge

import usecase.DebugFeatureToggle
import ru.welnonix.domain.model.toggle_feature.FeatureType
import ru.welnonix.util.BuildConfigUtil
import repository.DebugFeatureRepository
import javax.inject.Inject

class DebugFeatureToggleAdapter @Inject constructor(private val debugFeatureRepository: DebugFeatureRepository): DebugFeatureToggle {
    override fun getDebugFeatureOverride(featureType: FeatureType) =
        if (BuildConfigUtil.isDebuggable() && debugFeatureRepository.isFeatureOverridden(featureType))
            debugFeatureRepository.isFeatureEnabled(featureType) else null
}
