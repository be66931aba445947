/*
 * Describes a POST that checks a card binding. The DTO becomes a JsonObject through params(), and
 * Body encoding sends it as JSON text. The OAuth and service tokens travel as extra headers.
 * Instances are built only through the companion invoke, which reads like a constructor call to
 * callers.
 */
package com.yandex.pay.core.network.request.cardbinding

import com.yandex.pay.core.network.common.Header
import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.CheckCardBindingRequestDto
import com.yandex.pay.core.network.models.trust.ServiceToken
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class CheckCardBindingRequest private constructor(
    private val oAuthToken: String,
    private val serviceToken: ServiceToken,
    private val checkCardBindingRequest: CheckCardBindingRequestDto
) : Request() {

    override val requestName: String = "check_card_binding"

    override val method: RestMethod = RestMethod.POST

    override val requestPath: String = "api/check_payment"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    /**
     * Header names come from the shared Header constants. The OAuth token and the unwrapped
     * service-token value are passed through unchanged.
     */
    override fun additionalHeaders(): Map<String, String> {
        return mapOf(
            Header.OAuthToken.value to oAuthToken,
            Header.ServiceToken.value to serviceToken.value,
        )
    }

    /**
     * Encodes the DTO with its generated serializer. The jsonObject call throws if the DTO
     * serializes to anything other than a JSON object.
     */
    override fun params(): JsonObject {
        return Json.encodeToJsonElement(
            serializer = CheckCardBindingRequestDto.serializer(),
            value = checkCardBindingRequest
        ).jsonObject
    }

    companion object {
        operator fun invoke(
            oAuthToken: String,
            serviceToken: ServiceToken,
            checkCardBindingRequest: CheckCardBindingRequestDto,
        ): CheckCardBindingRequest =
            CheckCardBindingRequest(oAuthToken, serviceToken, checkCardBindingRequest)
    }
}
