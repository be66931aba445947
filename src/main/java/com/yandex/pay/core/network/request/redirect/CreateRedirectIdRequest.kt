/*
 * Builds an unauthenticated POST that asks for a redirect id: the constructor's block sets useAuth
 * to false, and params serializes the given DTO into a JSON object.
 */
package com.yandex.pay.core.network.request.redirect

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.redirect.CreateRedirectIdDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * POST /api/v1/orders/by-payment-url/redirect
 */
internal class CreateRedirectIdRequest(
    private val redirectIdRequestDto: CreateRedirectIdDto,
) : Request({ useAuth = false }) {
    override val requestName: String = "redirect_id"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/orders/by-payment-url/redirect"
    // QueryForPost is chosen here instead of Body, unlike the split and 2FA POST requests.
    override val requestEncoding: RequestEncoding = RequestEncoding.QueryForPost

    // jsonObject throws IllegalArgumentException if the encoded element is not a JSON object.
    override fun params() = Json.encodeToJsonElement(
        CreateRedirectIdDto.serializer(),
        redirectIdRequestDto,
    ).jsonObject
}
