/*
 * Describes a parameterless GET call for user info, the only request here under the web-api prefix
 * instead of api.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetUserInfoRequest : Request() {

    override val requestName = "user_info"

    override val method: RestMethod
        get() = RestMethod.GET

    override val requestPath = "web-api/mobile/v1/user_info"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query
}
