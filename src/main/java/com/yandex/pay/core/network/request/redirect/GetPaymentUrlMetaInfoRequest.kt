/*
 * Describes an unauthenticated GET for meta info about a payment URL, where params serializes the
 * DTO passed in into the JsonObject that the base Request receives.
 */
package com.yandex.pay.core.network.request.redirect

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.redirect.PaymentUrlMetaInfoDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * GET /api/v1/orders/meta/by-payment-url
 */
internal class GetPaymentUrlMetaInfoRequest(
    private val paymentUrlRequestDto: PaymentUrlMetaInfoDto,
) : Request({ useAuth = false }) {
    override val requestName: String = "payment_url_info_meta"
    override val method: RestMethod = RestMethod.GET
    // The path is fixed, so every varying input comes from the serialized DTO.
    override val requestPath: String = "api/v1/orders/meta/by-payment-url"
    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    // The explicit JsonObject return type matches what CreateRedirectIdRequest infers from the
    // same encode-then-jsonObject chain.
    override fun params(): JsonObject = Json.encodeToJsonElement(
        PaymentUrlMetaInfoDto.serializer(),
        paymentUrlRequestDto,
    ).jsonObject
}
