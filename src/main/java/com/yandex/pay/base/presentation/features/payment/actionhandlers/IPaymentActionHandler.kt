/*
 * Callbacks for starting checkout and for handling the result of a bank selection.
 */
package com.yandex.pay.base.presentation.features.payment.actionhandlers

import com.yandex.pay.base.presentation.features.payment.sbp.SelectedBankIdResult

internal interface IPaymentActionHandler {
    fun onCheckoutClick()

    fun onBankSelected(
        selectedBankIdResult: SelectedBankIdResult
    )
}
