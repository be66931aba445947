/*
 * Describes the version 1 cashback POST call; it shares the requestName "cashback" with the batch
 * request and differs only in path and DTO type.
 */
package com.yandex.pay.core.network.request.cashback

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.cashback.v1.CashbackRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class CashbackRequest(
    private val cashbackRequestDto: CashbackRequestDto,
) : Request() {

    override val method: RestMethod
        get() = RestMethod.POST

    override val requestPath: String
        get() = "api/v1/cashback"

    override val requestName: String
        get() = "cashback"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body

    /**
     * The whole DTO becomes the body through the default Json configuration, so its serial names
     * and defaults decide the field layout, and a non-object result makes jsonObject throw.
     */
    override fun params(): JsonObject = Json.encodeToJsonElement(cashbackRequestDto).jsonObject
}
