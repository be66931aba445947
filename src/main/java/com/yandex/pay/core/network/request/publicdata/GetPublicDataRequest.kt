/*
 * Describes a GET for a merchant's public data, and hands the caller's configure block unchanged
 * to the base Request.
 */
package com.yandex.pay.core.network.request.publicdata

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetPublicDataRequest(
    merchantId: String,
    configure: Request.Configuration.() -> Unit,
) : Request(configure) {

    override val requestName: String = "public_data"
    override val method: RestMethod = RestMethod.GET
    /**
     * merchantId is interpolated as is, so a slash inside it would become an extra path segment.
     */
    override val requestPath: String = "api/v1/merchants/$merchantId/public_data"
    override val requestEncoding: RequestEncoding = RequestEncoding.Query

}
