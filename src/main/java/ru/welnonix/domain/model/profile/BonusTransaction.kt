/*
 * Holds one bonus card transaction, with its date kept as preformatted text.
 */
package ru.welnonix.domain.model.profile

data class BonusTransaction(
    val id: Int,
    val title: String,
    val date: String,
    val amount: Int
)
