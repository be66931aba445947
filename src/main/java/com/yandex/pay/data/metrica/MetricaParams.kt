/*
 * Builds the string maps of merchant and environment parameters that are attached to analytics
 * reports.
 */
package com.yandex.pay.data.metrica

import com.yandex.pay.base.api.MerchantData

internal object MetricaParams {

    private const val KEY_MERCHANT_ID = "merchant_id"

    private const val KEY_MERCHANT_NAME = "merchant_name"

    private const val KEY_MERCHANT_URL = "merchant_url"

    private const val KEY_HOST_APP = "host_app"

    private const val KEY_PAY_VERSION = "pay_version"

    /**
     * The pay version is a fixed literal, so only host_app changes with the calling package.
     */
    fun environmentParams(packageName: String) = mapOf(
        KEY_PAY_VERSION to "2.5.0",
        KEY_HOST_APP to packageName
    )

    fun merchantParams(merchantData: MerchantData) = mutableMapOf(
        KEY_MERCHANT_ID to merchantData.id.value,
        KEY_MERCHANT_NAME to merchantData.name.value,
    ).apply {
        // merchant_url is added only when the url is non-null, so the map holds two or three
        // entries.
        merchantData.url?.let { url ->
            put(KEY_MERCHANT_URL, url.value)
        }
    }
}
