/*
 * Describes the mobile checkout POST call, which sends the checkout DTO serialized to a JSON
 * object as the request body.
 */
package com.yandex.pay.core.network.request.paytoken

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.paytoken.CheckoutDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class CheckoutRequest(
    private val checkoutDto: CheckoutDto,
) : Request() {

    override val method: RestMethod
        get() = RestMethod.POST

    override val requestPath: String
        get() = "api/mobile/v1/checkout"

    override val requestName: String
        get() = "checkout"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body

    /**
     * Uses the default Json instance, so the DTO's own serializer settings shape the body;
     * jsonObject throws on any encoded form that is not an object.
     */
    override fun params(): JsonObject = Json.encodeToJsonElement(checkoutDto).jsonObject
}
