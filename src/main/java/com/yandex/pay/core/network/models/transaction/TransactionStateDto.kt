/*
 * Models a transaction's state as a sealed set of cases: three stateless objects, an error
 * wrapping a TransactionErrorDto, and challenge variants carrying each step's data.
 */
package com.yandex.pay.core.network.models.transaction

import com.yandex.pay.core.network.models.phone.Phone

internal sealed interface TransactionStateDto {
    data object Initial : TransactionStateDto
    data object Loading : TransactionStateDto
    data object Authorized : TransactionStateDto
    data class Error(val error: TransactionErrorDto) : TransactionStateDto
    /**
     * Only phone and secondsToRetry can be null; both budgets are always present.
     */
    data class TfaCodeChallenge(
        val transactionId: TransactionId,
        val phone: Phone?,
        val retryBudget: Int,
        val submitBudget: Int,
        val secondsToRetry: Int?,
    ) : TransactionStateDto

    data class ThreeDSChallenge(val challengeUrl: String) : TransactionStateDto
    data class Fingerprinting(val url: String) : TransactionStateDto
    /**
     * qrUrl is required, while trustPurchaseToken may be null.
     */
    data class NewSbpTokenRequest(val qrUrl: String, val trustPurchaseToken: String?) : TransactionStateDto
}
