/*
 * Describes a POST that verifies a card binding, sending the DTO as a JSON body. Its headers carry
 * the OAuth token, the service token, the user uid and fixed SDK platform and version values. The
 * private constructor plus companion invoke keeps the argument order the same at call sites.
 */
package com.yandex.pay.core.network.request.cardbinding

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.VerifyBindingRequestDto
import com.yandex.pay.core.network.models.trust.ServiceToken
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class VerifyCardBindingRequest private constructor(
    private val oAuthToken: String,
    private val uid: String,
    private val serviceToken: ServiceToken,
    private val verifyBindingRequestDto: VerifyBindingRequestDto
) : Request() {

    override val requestName: String = "verify_card_binding"

    override val method: RestMethod = RestMethod.POST

    override val requestPath: String = "v1/verify_binding"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    /**
     * Header names are written as literals here rather than taken from Header. The platform and
     * SDK version values are constant for every instance.
     */
    override fun additionalHeaders(): Map<String, String> {
        return mapOf(
            "X-OAuth-Token" to oAuthToken,
            "X-Service-Token" to serviceToken.value,
            "X-Uid" to uid,
            "X-SDK-PLATFORM" to "android",
            "X-SDK-VERSION" to "2.9.0"
        )
    }

    /**
     * The arguments are named, so value can come before serializer. The call still throws if the
     * DTO is not a JSON object.
     */
    override fun params(): JsonObject {
        return Json.encodeToJsonElement(
            value = verifyBindingRequestDto,
            serializer = VerifyBindingRequestDto.serializer(),
        ).jsonObject
    }

    companion object {
        /**
         * Forwards the four arguments in the same order to the private constructor.
         */
        operator fun invoke(
            oAuthToken: String,
            uid: String,
            serviceToken: ServiceToken,
            verifyBindingRequestDto: VerifyBindingRequestDto
        ): VerifyCardBindingRequest =
            VerifyCardBindingRequest(
                oAuthToken,
                uid,
                serviceToken,
                verifyBindingRequestDto
            )
    }
}
