/*
 * Describes an unauthenticated GET call for a merchant's Android redirection config, sending the
 * merchant id as a header.
 */
package com.yandex.pay.data.network.mobpayment.requests.redirection

import com.yandex.pay.core.network.common.Header
import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetRedirectionConfigRequest(
    private val merchantId: String,
) : Request({ useAuth = false }) {
    override val requestName: String = "get_redirection_config"

    override val requestPath: String = "pay/v1/public/redirections/android"

    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    override val method = RestMethod.GET

    // The merchant id from the constructor travels only in this header, not in the path or query.
    override fun additionalHeaders() = mapOf(
        Header.MerchantId.value to merchantId
    )
}
