/*
 * Describes the version 2 cashback POST call, whose JSON body is the batch DTO serialized whole by
 * kotlinx.serialization.
 */
package com.yandex.pay.core.network.request.cashback

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.cashback.v2.CashbackBatchRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class CashbackBatchRequest(
    private val cashbackRequestDto: CashbackBatchRequestDto,
) : Request() {

    override val method: RestMethod
        get() = RestMethod.POST

    override val requestPath: String
        get() = "api/v2/cashback"

    override val requestName: String
        get() = "cashback"

    override val requestEncoding: RequestEncoding
        get() = RequestEncoding.Body

    /**
     * Encodes the DTO with the default Json instance and then reads it as an object; jsonObject
     * throws IllegalArgumentException if the encoded element is not a JSON object.
     */
    override fun params(): JsonObject = Json.encodeToJsonElement(cashbackRequestDto).jsonObject
}
