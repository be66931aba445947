/*
 * Carries a transaction's details, which hold only its transaction id.
 */
package com.yandex.pay.base.core.models.transaction

import com.yandex.pay.core.network.models.transaction.TransactionId

/**
 * As a data class, equality and hashing depend only on transactionId.
 */
public data class TransactionDetails(
    val transactionId: TransactionId,
)
