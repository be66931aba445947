/*
 * Wraps one boolean flag, so two instances are equal when their flag values match.
 */
package com.yandex.pay.core.remoteconfig.models

internal data class FlexFeatureConfig(
    val cartAvailable: Boolean
)
