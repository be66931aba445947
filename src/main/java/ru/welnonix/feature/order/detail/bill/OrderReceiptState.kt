/*
 * Holds what the receipt screen draws: the HTML, the order id and whether there are several bills.
 */
package ru.welnonix.feature.order.detail.bill

import state.ViewState

data class OrderReceiptState(
    val htmlContent: String,
    val orderId: Long,
    val isBillsMoreThanOne: Boolean,
) : ViewState
