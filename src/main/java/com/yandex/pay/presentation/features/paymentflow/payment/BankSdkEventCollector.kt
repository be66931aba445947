/*
 * Routes bank SDK events to the payment view model, sending user upgrades and top-up completions
 * to separate handlers.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.feature.bank.sdk.api.models.BankSdkEvent

import kotlinx.coroutines.flow.FlowCollector

internal class BankSdkEventCollector(
    private val model: PaymentViewModel
) : FlowCollector<BankSdkEvent?> {
    /**
     * A null value matches no branch, so it is ignored just like UnknownEvent.
     */
    override suspend fun emit(value: BankSdkEvent?) {
        if (value is BankSdkEvent.UserUpgradeEvent) {
            model.processUserUpgradeEvent(value)
        } else if (value is BankSdkEvent.TopUpFinished) {
            model.handleTopUpFinished(replenishmentResult = value.replenishmentResult)
        } else if (value == BankSdkEvent.UnknownEvent) {
            /* do nothing */
        }
    }
}
