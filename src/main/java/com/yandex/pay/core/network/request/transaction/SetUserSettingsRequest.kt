package com.yandex.pay.core.network.request.transaction

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.UserSettingsDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class SetUserSettingsRequest constructor(
    private val userSettings: UserSettingsDto,
) : Request() {

    override val requestName: String = "set_user_settings"

    /**
     * PUT on a fixed path with no id, so the whole settings object is sent each time.
     */
    override val method: RestMethod = RestMethod.PUT

    /**
     * This uses the mobile API prefix, unlike the api/v1 paths of the other requests.
     */
    override val requestPath: String = "api/mobile/v1/user_settings"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override fun params(): JsonObject {
        return Json.encodeToJsonElement(userSettings).jsonObject
    }
}
