/*
 * Converts network bonus card transactions into BonusTransaction models, formatting the timestamp
 * as day, month name and time.
 */
@file:JvmName("BonusTransactionKt")

package ru.welnonix.domain.model.profile

import org.joda.time.DateTime
import ru.welnonix.data.network.model.loyalty.JsonBonusCardTransaction
import ru.welnonix.util.DateFormatter

// Formatting failures yield an empty date instead of an exception
private fun getDateBonusTransaction(timestamp: DateTime): String {
    return runCatching { DateFormatter.formatDate(timestamp, "dd MMMM, HH:mm") }.getOrNull() ?: ""
}

/**
 * id is the hash of the timestamp string, so transactions with equal timestamps get equal ids.
 */
fun JsonBonusCardTransaction.toBonusCardTransaction(): BonusTransaction = BonusTransaction(
    id = timestamp.toString().hashCode(),
    title = title,
    amount = amount,
    date = getDateBonusTransaction(timestamp)
)
