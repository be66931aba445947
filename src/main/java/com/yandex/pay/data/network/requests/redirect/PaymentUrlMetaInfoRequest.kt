/*
 * Describes a GET request for the meta info of an order found by payment URL, whose query
 * parameters are the fields of the given PaymentUrlMetaInfoDto.
 */
package com.yandex.pay.data.network.requests.redirect

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import com.yandex.pay.data.network.models.redirect.PaymentUrlMetaInfoDto

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class PaymentUrlMetaInfoRequest(
    private val paymentUrlRequestDto: PaymentUrlMetaInfoDto,
) : Request() {
    override val requestName = "payment_url_info_meta"
    override val method = RestMethod.GET
    override val requestPath = "api/v1/orders/meta/by-payment-url"
    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    /**
     * The DTO is serialized with the default Json instance, and jsonObject throws unless it
     * encodes as a JSON object, so each DTO field becomes one query parameter.
     */
    override fun params(): JsonObject = Json.encodeToJsonElement(paymentUrlRequestDto).jsonObject
}
