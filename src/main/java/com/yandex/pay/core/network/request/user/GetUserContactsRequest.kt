/*
 * Describes a parameterless GET call that lists the user's contacts.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetUserContactsRequest : Request() {

    override val requestName = "get_user_contacts"

    override val method: RestMethod
        get() = RestMethod.GET

    /**
     * Same path that CreateUserContactRequest posts to; only the method tells the two calls apart.
     */
    override val requestPath = "api/v1/contacts"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query
}
