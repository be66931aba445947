@file:JvmName("PlusCardStateViewKt")

package com.yandex.pay.core.widgets.plus.card

import com.yandex.pay.core.finances.FinancialAmount

/**
 * Высчитывает сумму пополнения plus-счета для оплаты заказа.
 * Рассчитывается только если указаны сумма на счете и сумма заказа, их разница определена и не равна нулю.
 *
 * @param orderSummary сумма заказа.
 *
 * @return сумма пополнения или null.
 */
internal fun PlusCardInfo.calculateTopUpSum(orderSummary: FinancialAmount?): PlusCardTopUpAmount? {
    val amountValue = cardAmount?.value

    return if (orderSummary != null && amountValue != null) {
        // Top-up is order minus balance: an order of 500 and a balance of 200 give 300. Equal sums
        // give zero and so null.
        val amountSum = orderSummary.minusOrNull(amountValue)

        if (amountSum != null && amountSum != FinancialAmount.ZERO) {
            PlusCardTopUpAmount(amountSum)
        } else {
            null
        }

    } else {
        null
    }
}

/**
 * Проверяет, хватит ли средств на счете после пополнения для оплаты заказа.
 *
 * @param orderSummary общая сумма заказа.
 * @param replenishmentAmount сумма пополнения плюс-счета.
 */
internal fun PlusCardInfo.isTopUpEnough(orderSummary: FinancialAmount?, replenishmentAmount: FinancialAmount?): Boolean {
    val amountValue = cardAmount?.value

    return if (orderSummary != null && amountValue != null && replenishmentAmount != null) {
        // The balance plus the top-up must reach the order: 200 + 300 >= 500 is true. Any null
        // input gives false.
        val amountOverall = amountValue + replenishmentAmount
        amountOverall >= orderSummary
    } else {
        false
    }
}
