/*
 * Describes a parameterless GET call for the user's cards; requestName matches the last path
 * segment, as in the settings request.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetUserPaymentMethodsRequest : Request() {

    override val requestName = "user_cards"

    override val method: RestMethod
        get() = RestMethod.GET

    override val requestPath = "api/mobile/v1/user_cards"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query
}
