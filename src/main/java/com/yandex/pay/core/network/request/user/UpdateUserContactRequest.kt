/*
 * Describes a PUT call that updates a contact, sending the whole ContactDto as the body and taking
 * its id for the path.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.ContactDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class UpdateUserContactRequest(private val contactDto: ContactDto) : Request() {

    override val requestName = "update_user_contact"

    override val method: RestMethod
        get() = RestMethod.PUT

    /**
     * Evaluated once at construction, so an id value "42" gives "api/v1/contacts/42".
     */
    override val requestPath = "api/v1/contacts/${contactDto.id.value}"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body

    /**
     * Encoded again on each call with the default Json instance.
     */
    override fun params(): JsonObject {
        return Json.encodeToJsonElement(ContactDto.serializer(), contactDto).jsonObject
    }
}
