/*
 * Pairs a transaction identifier with a code string for a prepayment TFA code check.
 */
package com.yandex.pay.core.network.models.tfacodechallenge.prepayment

import com.yandex.pay.core.network.models.transaction.TransactionId

public data class PrepaymentCheckTfaCodeParams(
    val transactionId: TransactionId,
    val code: String
)
