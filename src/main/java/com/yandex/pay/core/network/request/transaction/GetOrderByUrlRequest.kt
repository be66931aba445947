package com.yandex.pay.core.network.request.transaction

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.GetOrderByUrlRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class GetOrderByUrlRequest(
    private val getOrderByUrlRequestDto: GetOrderByUrlRequestDto,
) : Request() {

    override val requestName: String = "get_order_by_url"

    override val method: RestMethod = RestMethod.GET

    /**
     * The lookup key travels in the query, not in the path.
     */
    override val requestPath: String = "api/v1/orders/by-payment-url"

    override fun params(): JsonObject {
        // The default Json encoder omits properties still equal to their declared defaults from
        // the query.
        val json = Json
        return json.encodeToJsonElement(getOrderByUrlRequestDto).jsonObject
    }

    override val requestEncoding: RequestEncoding = RequestEncoding.Query
}
