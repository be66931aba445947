package repository

import ru.welnonix.domain.model.toggle_feature.FeatureType

/**
 * Feature switches set by hand on the debug screen. A switch counts only while its override flag
 * is set.
 */
interface DebugFeatureRepository {
    fun setFeatureEnabled(featureType: FeatureType, isEnabled: Boolean)
    fun setFeatureOverride(featureType: FeatureType, isOverride: Boolean)
    fun isFeatureOverridden(featureType: FeatureType): Boolean
    fun isFeatureEnabled(featureType: FeatureType): Boolean
}
