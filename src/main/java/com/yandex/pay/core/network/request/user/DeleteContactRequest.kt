/*
 * Describes a DELETE call for one contact, identified only by the id placed in the path.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class DeleteContactRequest(contactId: String) : Request() {

    override val requestName = "delete_contact"

    override val method: RestMethod
        get() = RestMethod.DELETE

    /**
     * Built once at construction, so contactId "42" gives "api/v1/contacts/42".
     */
    override val requestPath = "api/v1/contacts/$contactId"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body
}
