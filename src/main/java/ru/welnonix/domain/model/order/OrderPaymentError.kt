/*
 * Payment failures as two singleton throwables, told apart by a numeric code.
 */
package ru.welnonix.domain.model.order

sealed class OrderPaymentError private constructor(val code: Int) : Throwable() {
    object MoneyNotEnoughException : OrderPaymentError(1)
    object EmitentErrorException : OrderPaymentError(2)
}
