package com.yandex.pay.core.network.request.tfacodechallenge.split

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Submits the TFA code for a split transaction, reusing the prepayment DTO as the body.
 */
internal class SplitCheckTfaCodeRequest(
    transactionId: String,
    private val requestDto: PrepaymentCheckTfaCodeRequestDto
) : Request() {

    override val requestName: String = "split_check_tfa_code"

    override val method: RestMethod = RestMethod.POST

    override val requestPath: String =
        "api/v1/transactions/$transactionId/operations/split_tfa_submit_challenge"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override fun params(): JsonObject {
        // The default Json encoder writes null fields as explicit nulls. jsonObject throws if the
        // DTO does not encode to a JSON object.
        return Json.encodeToJsonElement(requestDto).jsonObject
    }
}
