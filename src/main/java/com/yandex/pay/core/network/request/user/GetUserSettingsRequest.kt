/*
 * Describes a parameterless GET call for user settings, sharing the api/mobile/v1 prefix and Query
 * encoding with the cards request.
 */
package com.yandex.pay.core.network.request.user

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

internal class GetUserSettingsRequest : Request() {

    override val requestName = "user_settings"

    override val method: RestMethod
        get() = RestMethod.GET

    override val requestPath = "api/mobile/v1/user_settings"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Query
}
