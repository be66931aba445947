/*
 * Describes the order-render call as a POST request with a fixed name, path and body encoding. The
 * DTO is converted lazily by params().
 */
package com.yandex.pay.core.network.request.transaction

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.RenderRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

internal class RenderRequest(private val renderRequest: RenderRequestDto) : Request() {

    override val requestName: String = "render"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/orders/render"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    /**
     * Builds the JSON object from the DTO's generated serializer on each call. The jsonObject cast
     * fails if serialization yields a non-object element.
     */
    override fun params(): JsonObject {
        return Json.encodeToJsonElement(
            Json.serializersModule.serializer<RenderRequestDto>(),
            renderRequest
        ).jsonObject
    }
}
