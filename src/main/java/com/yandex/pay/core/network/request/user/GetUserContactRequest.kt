/*
 * Describes a GET call that fetches one contact by the id embedded in its path.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetUserContactRequest(contactId: String) : Request() {

    override val requestName = "get_user_contact"

    override val method: RestMethod
        get() = RestMethod.GET

    /**
     * The id is inserted as given, so an empty id yields "api/v1/contacts/".
     */
    override val requestPath = "api/v1/contacts/$contactId"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body
}
