/*
 * Holds a user's promo code, friend counter and share message text.
 */
package ru.welnonix.domain.model.loyalty

data class UserPrivatePromo(
    val userPromoCode: String,
    val friendCounter: String,
    val shareMessageText: String
)
