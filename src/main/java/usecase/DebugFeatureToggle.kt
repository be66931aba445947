package usecase

import ru.welnonix.domain.model.toggle_feature.FeatureType

/**
 * The feature switch set by hand in a debug build, or null when there is none and the regular
 * checks decide.
 */
interface DebugFeatureToggle {
    fun getDebugFeatureOverride(featureType: FeatureType): Boolean?
}
