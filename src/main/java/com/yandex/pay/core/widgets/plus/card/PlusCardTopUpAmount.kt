package com.yandex.pay.core.widgets.plus.card

import com.yandex.pay.core.finances.FinancialAmount

/**
 * Сумма к вводу на счет для оплаты средствами плюса.
 *
 */
public data class PlusCardTopUpAmount(
    val amountSum: FinancialAmount
)
