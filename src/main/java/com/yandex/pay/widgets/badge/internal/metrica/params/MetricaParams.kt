/*
 * Builds small string-to-string analytics parameter maps: one keyed by the merchant identifier,
 * and one describing the SDK build and the host application package.
 */
package com.yandex.pay.widgets.badge.internal.metrica.params

import com.yandex.pay.widgets.badge.api.model.config.MerchantId

/**
 * Parameters for event parametrization.
 */
internal object MetricaParams {
    private const val KEY_MERCHANT_ID = "merchant_id"
    private const val KEY_IS_DEBUG = "is_debug"
    private const val KEY_BADGES_VERSION = "badges_version"
    private const val KEY_HOST_APP = "host_app"

    data class HostPackageName(
        val value: String,
    )

    fun merchantParams(
        merchantId: MerchantId
    ): Map<String, String> = mapOf(
        KEY_MERCHANT_ID to merchantId.value,
    )

    /**
     * The badges version is reported as a fixed string literal, so each call returns the same
     * three keys and only the host package value varies.
     */
    fun sdkParams(hostPackageName: HostPackageName): Map<String, String> =
        mapOf(
            KEY_IS_DEBUG to isDebugBuild().toString(),
            KEY_BADGES_VERSION to "2.5.0",
            KEY_HOST_APP to hostPackageName.value
        )

    private fun isDebugBuild(): Boolean = false
}
