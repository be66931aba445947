/*
 * Describes the POST that asks for a prepayment 2FA code to be sent again, built from the
 * transaction id alone.
 */
package com.yandex.pay.core.network.request.tfacodechallenge.prepayment

import com.yandex.pay.core.network.common.RestMethod
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.RequestEncoding

/**
 * POST /api/v1/transactions/{transaction-id}/operations/passport_tfa_retry_init_challenge
 *
 * Повторная отправка кода 2FA для пред оплаты.
 */
internal class PrepaymentResendTfaCodeRequest(
    transactionId: String,
) : Request() {

    override val requestName = "prepayment_resend_tfa_code"
    override val method: RestMethod = RestMethod.POST
    override val requestPath: String = "api/v1/transactions/$transactionId/operations/passport_tfa_retry_init_challenge"
    /**
     * params is not overridden, so whatever the base Request supplies is used with the Body
     * encoding.
     */
    override val requestEncoding: RequestEncoding = RequestEncoding.Body
}
