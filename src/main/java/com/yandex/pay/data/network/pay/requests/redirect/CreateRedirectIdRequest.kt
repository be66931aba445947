/*
 * Describes a POST request to the orders redirect endpoint. Its parameters come from a
 * CreateRedirectIdDto that is serialized to JSON.
 */
package com.yandex.pay.data.network.pay.requests.redirect

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import com.yandex.pay.data.network.pay.models.redirect.CreateRedirectIdDto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class CreateRedirectIdRequest(
    private val redirectIdRequestDto: CreateRedirectIdDto
) : Request({ useAuth = false }) {

    override val requestName: String
        get() = "redirect_id"

    override val method: RestMethod
        get() = RestMethod.POST

    override val requestPath: String
        get() = "api/v1/orders/by-payment-url/redirect"

    // Uses Query encoding for the parameters even though the method is POST.
    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query

    // Encodes with the default Json instance; jsonObject throws if the DTO does not encode to a
    // JSON object.
    override fun params(): JsonObject = Json.encodeToJsonElement(redirectIdRequestDto).jsonObject
}
