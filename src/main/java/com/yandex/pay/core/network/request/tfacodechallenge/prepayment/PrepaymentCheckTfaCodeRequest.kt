/*
 * Describes the POST that submits a 2FA code for prepayment: the transaction id goes into the
 * path, params serializes the DTO, and the base Request keeps its default configuration because no
 * block is passed.
 */
package com.yandex.pay.core.network.request.tfacodechallenge.prepayment

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.models.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequestDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * POST /api/v1/transactions/{transaction-id}/operations/passport_tfa_submit_challenge
 *
 * Сабмит кода 2FA для пред оплаты.
 */
internal class PrepaymentCheckTfaCodeRequest(
    transactionId: String,
    private val requestDto: PrepaymentCheckTfaCodeRequestDto,
) : Request() {

    override val requestName = "prepayment_check_tfa_code"
    override val method: RestMethod = RestMethod.POST
    /**
     * transactionId is interpolated unescaped and is used only here, so it is not kept as a
     * property.
     */
    override val requestPath: String = "api/v1/transactions/$transactionId/operations/passport_tfa_submit_challenge"
    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override fun params() = Json.encodeToJsonElement(
        PrepaymentCheckTfaCodeRequestDto.serializer(),
        requestDto,
    ).jsonObject
}
