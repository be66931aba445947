/*
 * Debug toggle state of one feature; the manual-only flag is taken from its type when constructed.
 */
package ru.welnonix.domain.model.debug.toggle_feature

import ru.welnonix.domain.model.toggle_feature.FeatureType

data class DebugFeatureInfo(
    val featureType: FeatureType,
    val isManualMode: Boolean,
    val isFeatureEnabled: Boolean,
) {
    val isOnlyManualModeAvailable: Boolean = featureType.isOnlyManualModeAvailable
}
