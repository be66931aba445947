package com.yandex.pay.core.network.request.transaction

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.SessionBindingRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class SessionBindingRequest(
    checkoutOrderId: String,
    private val sessionBindingRequestDto: SessionBindingRequestDto,
) : Request() {

    override val requestName: String = "session_binding"

    override val method: RestMethod = RestMethod.POST

    /**
     * checkoutOrderId is inserted into the path as given, so it must already be valid as a path
     * segment.
     */
    override val requestPath: String = "api/v1/orders/$checkoutOrderId/session-bindings"

    override fun params(): JsonObject {
        // The DTO is sent in the body, and null fields are written as explicit nulls.
        val json = Json
        return json.encodeToJsonElement(sessionBindingRequestDto).jsonObject
    }

    override val requestEncoding: RequestEncoding = RequestEncoding.Body
}
