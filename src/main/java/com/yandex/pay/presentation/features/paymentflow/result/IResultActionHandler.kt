package com.yandex.pay.presentation.features.paymentflow.result

/**
 * Actions of the payment result screens.
 */
internal interface IResultActionHandler {

    fun mainButtonClicked()
}
