/*
 * One user's payment service record, with a selection flag, a last-paid value and a json string.
 */
package ru.welnonix.database.old.feature.payment.entity

data class PaymentDbEntity(
    val id: Long,
    val uniqueCode: String,
    val userId: Long,
    val service: String,
    val isSelected: Boolean,
    val lastPayedDate: Long,
    val json: String,
)
