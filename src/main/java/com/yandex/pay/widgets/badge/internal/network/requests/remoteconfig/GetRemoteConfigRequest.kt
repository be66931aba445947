/*
 * Describes a GET request for the Android inventory configuration. Its parameters are encoded in
 * the query string, and the caller is identified by merchant and service-token headers.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.remoteconfig

import com.yandex.pay.widgets.common.network.requests.Header
import com.yandex.pay.widgets.common.network.requests.Request
import com.yandex.pay.widgets.common.network.requests.RequestEncoding
import com.yandex.pay.core.network.common.RestMethod

internal class GetRemoteConfigRequest(
    private val merchantId: String,
    private val serviceToken: String,
) : Request() {

    override val requestName: String = "get_inventory_config"

    override val requestPath: String = "pay/v1/public/configuration/inventory/android"

    override val method: RestMethod = RestMethod.GET

    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    /**
     * Builds the per-request headers from the constructor arguments, keyed by the Header values;
     * empty strings are not checked here.
     */
    override fun additionalHeaders(): Map<String, String> = mapOf(
        Header.MerchantId.value to merchantId,
        Header.ServiceToken.value to serviceToken,
    )
}
