/*
 * Describes a GET request for order meta information looked up by payment URL, with parameters
 * taken from a serialized PaymentUrlMetaInfoDto.
 */
package com.yandex.pay.data.network.pay.requests.redirect

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class PaymentUrlMetaInfoRequest(
    private val paymentUrlRequestDto: PaymentUrlMetaInfoDto
) : Request() {

    override val requestName: String
        get() = "payment_url_info_meta"

    override val method: RestMethod
        get() = RestMethod.GET

    override val requestPath: String
        get() = "api/v1/orders/meta/by-payment-url"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query

    /**
     * Each DTO property becomes a parameter; jsonObject throws if encoding yields no JSON object.
     */
    override fun params(): JsonObject = Json.encodeToJsonElement(paymentUrlRequestDto).jsonObject
}
