/*
 * Links a card uuid to a user id under its own row id.
 */
package ru.welnonix.database.feature.cards.entity

data class CardInfoEntity(
    val id: Long,
    val userId: Long,
    val uuid: String
)
