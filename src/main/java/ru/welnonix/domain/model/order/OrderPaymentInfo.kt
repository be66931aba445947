/*
 * Pairs a card number string with a Long date value.
 */
package ru.welnonix.domain.model.order

data class OrderPaymentInfo (
    val cardNumber : String,
    val date : Long
)
