/*
 * Describes a POST call that creates a user contact, sending the given CreateContactDto as a JSON
 * object built in params.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.CreateContactDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class CreateUserContactRequest(
    private val contactDto: CreateContactDto,
) : Request() {

    override val requestName = "create_user_contact"

    override val method: RestMethod
        get() = RestMethod.POST

    override val requestPath = "api/v1/contacts"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body

    /**
     * Encodes with the default Json instance, which omits properties left at their default values;
     * jsonObject throws if the result is not a JSON object.
     */
    override fun params(): JsonObject {
        return Json.encodeToJsonElement(CreateContactDto.serializer(), contactDto).jsonObject
    }
}
