/*
 * Pairs a count with a timeout in milliseconds; neither value is range-checked when constructed.
 */
package com.yandex.pay.core.remoteconfig.models

internal data class RetryPolicyConfig(
    val maxRetriesCount: Int,
    val retriesTimeoutMs: Long
)
