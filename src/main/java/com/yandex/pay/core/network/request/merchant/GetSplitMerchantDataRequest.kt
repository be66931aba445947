/*
 * Describes a GET call for split merchant data, where the merchant id goes into the URL path
 * rather than into parameters.
 */
package com.yandex.pay.core.network.request.merchant

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetSplitMerchantDataRequest(
    merchantId: String,
) : Request() {

    override val requestName: String
        get() = "get_split_merchant_data"

    /**
     * Built once at construction, unlike the getter paths elsewhere; id "m1" gives
     * "api/v1/merchants/m1/data", with the id inserted as is.
     */
    override val requestPath: String = "api/v1/merchants/$merchantId/data"

    override val method: RestMethod
        get() = RestMethod.GET

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query
}
