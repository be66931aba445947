package com.yandex.pay.core.network.request.transaction

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.GetMerchantIdByUrlRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class GetMerchantIdByUrlRequest(
    private val getOrderByUrlRequestDto: GetMerchantIdByUrlRequestDto,
) : Request() {

    override val requestName: String = "get_merchant_id_by_url"

    override val method: RestMethod = RestMethod.GET

    /**
     * This shares the DTO-to-query encoding of GetOrderByUrlRequest, but the path adds meta.
     */
    override val requestPath: String = "api/v1/orders/meta/by-payment-url"

    override fun params(): JsonObject {
        // The DTO's fields become the query, so the DTO must encode to a JSON object, or
        // jsonObject throws.
        val json = Json
        return json.encodeToJsonElement(getOrderByUrlRequestDto).jsonObject
    }

    override val requestEncoding: RequestEncoding = RequestEncoding.Query
}
