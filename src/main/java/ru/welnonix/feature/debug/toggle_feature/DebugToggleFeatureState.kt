package ru.welnonix.feature.debug.toggle_feature

import ru.welnonix.domain.model.debug.toggle_feature.DebugFeatureInfo

/**
 * The feature toggles as edited on the screen; saved only by saveChangesAndReboot.
 */
data class DebugToggleFeatureState(
    val features: List<DebugFeatureInfo> = emptyList()
)
