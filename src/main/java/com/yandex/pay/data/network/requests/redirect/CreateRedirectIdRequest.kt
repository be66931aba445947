/*
 * Describes a POST request for a redirect id, whose parameters are the fields of the given
 * CreateRedirectIdDto sent with query encoding.
 */
package com.yandex.pay.data.network.requests.redirect

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import com.yandex.pay.data.network.models.redirect.CreateRedirectIdDto

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class CreateRedirectIdRequest(
    private val redirectIdRequestDto: CreateRedirectIdDto,
) : Request() {
    override val requestName = "redirect_id"
    override val method = RestMethod.POST
    override val requestPath = "api/v1/orders/by-payment-url/redirect"
    override val requestEncoding: RequestEncoding = RequestEncoding.Query

    /**
     * The DTO is serialized with the default Json settings, and jsonObject throws if the result is
     * not a JSON object, so the DTO must encode as an object and not as a primitive or a list.
     */
    override fun params(): JsonObject = Json.encodeToJsonElement(redirectIdRequestDto).jsonObject
}
