/*
 * Carries one boolean flag in an immutable value object with generated equals and hashCode.
 */
package com.yandex.pay.core.remoteconfig.models

internal data class SbpConfig(
    val isSbpFeatureEnabled: Boolean
)
