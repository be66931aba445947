/*
 * Plain holder of a user's promo code, counter and share texts.
 */
package ru.welnonix.model.api.api_impl

class UserPrivatePromo(
        val userPromoCode: String,
        val friendCounter: String,
        var shareMessageText: String,
        val conditionText: String,
        val giftText: String,
        val promoLink: String
)
