/*
 * Holds a single boolean flag; because it is a data class, copy() creates a changed instance.
 */
package com.yandex.pay.core.remoteconfig.models

internal data class TrialToggleFeatureConfig(
    val isEnabled: Boolean
)
