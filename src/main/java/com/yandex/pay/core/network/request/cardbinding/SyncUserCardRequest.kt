/*
 * Describes a POST that sends a user-card sync DTO as a JSON body. Unlike the binding requests, it
 * adds no extra headers and has a public constructor, so authentication rests on the base
 * configuration.
 */
package com.yandex.pay.core.network.request.cardbinding

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.SyncUserCardRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class SyncUserCardRequest(
    private val syncUserCardRequest: SyncUserCardRequestDto
) : Request() {

    override val requestName: String = "sync_user_card"

    override val method: RestMethod = RestMethod.POST

    override val requestPath: String = "api/mobile/v1/sync_user_card"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    /**
     * Converts the DTO into the JsonObject that Body encoding turns into the request text. A DTO
     * that does not serialize to an object makes jsonObject throw.
     */
    override fun params(): JsonObject {
        return Json.encodeToJsonElement(
            serializer = SyncUserCardRequestDto.serializer(),
            value = syncUserCardRequest
        ).jsonObject
    }
}
