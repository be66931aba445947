/*
 * Describes a POST that creates a new card binding. The DTO is serialized into a JsonObject and
 * sent as the JSON body, with OAuth and service tokens in headers. The private constructor leaves
 * the companion invoke as the only way in, and its parameter is named cardBindingRequest.
 */
package com.yandex.pay.core.network.request.cardbinding

import com.yandex.pay.core.network.common.Header
import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.NewCardBindingRequestDto
import com.yandex.pay.core.network.models.trust.ServiceToken
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class NewCardBindingRequest private constructor(
    private val oAuthToken: String,
    private val serviceToken: ServiceToken,
    private val cardBindingDto: NewCardBindingRequestDto
) : Request() {

    override val requestName: String = "new_card_binding"

    override val method: RestMethod = RestMethod.POST

    override val requestPath: String = "api/bindings/v2.0/bindings"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    /**
     * Uses the same Header constants as the check request. The service token is unwrapped to its
     * string value.
     */
    override fun additionalHeaders(): Map<String, String> {
        return mapOf(
            Header.OAuthToken.value to oAuthToken,
            Header.ServiceToken.value to serviceToken.value,
        )
    }

    /**
     * The DTO must serialize to a JSON object, or jsonObject throws before any body is built.
     */
    override fun params(): JsonObject {
        return Json.encodeToJsonElement(
            serializer = NewCardBindingRequestDto.serializer(),
            value = cardBindingDto
        ).jsonObject
    }

    companion object {
        operator fun invoke(
            oAuthToken: String,
            serviceToken: ServiceToken,
            cardBindingRequest: NewCardBindingRequestDto
        ): NewCardBindingRequest =
            NewCardBindingRequest(oAuthToken, serviceToken, cardBindingRequest)
    }
}
