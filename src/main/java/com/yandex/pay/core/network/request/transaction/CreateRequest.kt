/*
 * Describes the order-creation call as a POST request with a fixed name, path and body encoding.
 * The wrapped DTO is only turned into JSON when params() is called.
 */
package com.yandex.pay.core.network.request.transaction

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.CreateRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

internal class CreateRequest(private val createRequestDto: CreateRequestDto) : Request() {

    override val requestName: String = "create"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/orders/create"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    /**
     * Encodes through the serializer generated for the DTO. jsonObject throws if the result is not
     * a JSON object.
     */
    override fun params(): JsonObject {
        return Json.encodeToJsonElement(
            Json.serializersModule.serializer<CreateRequestDto>(),
            createRequestDto
        ).jsonObject
    }
}
