/*
 * Pairs a transaction id with the entered code; only code inside the module can construct it.
 */
package com.yandex.pay.core.network.models.tfacodechallenge.split

import com.yandex.pay.core.network.models.transaction.TransactionId

public data class SplitCheckTfaCodeParams internal constructor(
    val transactionId: TransactionId,
    val code: String,
)
