/*
 * Describes the mobile POST call that validates a payment sheet, named "validate" and sent to the
 * mobile v1 API path with a JSON body.
 */
package com.yandex.pay.core.network.request.paytoken

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.paytoken.ValidatePaymentSheetDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class ValidatePaymentSheetRequest(
    private val validatePaymentSheetDto: ValidatePaymentSheetDto,
) : Request() {

    override val method: RestMethod
        get() = RestMethod.POST

    override val requestPath: String
        get() = "api/mobile/v1/validate"

    override val requestName: String
        get() = "validate"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body

    /**
     * Serializes the validation DTO through the default Json instance and casts the result to an
     * object; a serializer that produced a non-object element would throw here.
     */
    override fun params(): JsonObject = Json.encodeToJsonElement(validatePaymentSheetDto).jsonObject
}
