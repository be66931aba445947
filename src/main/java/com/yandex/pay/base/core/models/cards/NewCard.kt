/*
 * Raw fields of a newly entered card, all of them kept as strings.
 */
package com.yandex.pay.base.core.models.cards

public data class NewCard (
    val cardNumber: String,
    val expirationMonth: String,
    val expirationYear: String,
    val cvn: String
)
