/*
 * Builds string-to-string parameter maps for analytics reports. One map describes the SDK build
 * and host app, and the other describes the merchant.
 */
package com.yandex.pay.base.metrica

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.core.utils.ext.isDebugBuild

public object MetricaParams {
    private const val KEY_IS_DEBUG = "is_debug"
    private const val KEY_HOST_APP = "host_app"
    private const val KEY_SDK = "sdk"
    private const val KEY_PAY_VERSION = "pay_version"
    private const val KEY_MERCHANT_ID = "merchant_id"
    private const val KEY_MERCHANT_NAME = "merchant_name"
    private const val KEY_MERCHANT_URL = "merchant_url"

    /**
     * Every value is fixed except two: the debug flag, which comes from isDebugBuild as "true" or
     * "false", and the package name supplied by the caller.
     */
    public fun environmentParams(packageName: String): Map<String, String> =
        mapOf(
            KEY_IS_DEBUG to isDebugBuild().toString(),
            KEY_PAY_VERSION to "2.3.5",
            KEY_HOST_APP to packageName,
            KEY_SDK to "com.yandex.pay.base",
        )

    /**
     * The result holds two keys, or three when the merchant has a URL.
     */
    public fun merchantParams(merchantData: MerchantData): Map<String, String> {
        val result = mutableMapOf<String, String>()
        result[KEY_MERCHANT_ID] = merchantData.id.value
        result[KEY_MERCHANT_NAME] = merchantData.name.value
        val url = merchantData.url
        // A missing URL leaves out the merchant_url key entirely; it is not stored as an empty
        // value.
        if (url != null) {
            result[KEY_MERCHANT_URL] = url.value
        }
        return result
    }
}
