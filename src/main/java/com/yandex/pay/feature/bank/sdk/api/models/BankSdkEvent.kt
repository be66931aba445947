/*
 * Events on the bank SDK event flow: user-upgrade outcomes, a finished top-up with its
 * ReplenishmentResult, and UnknownEvent.
 */
package com.yandex.pay.feature.bank.sdk.api.models

internal sealed interface BankSdkEvent {

    sealed interface UserUpgradeEvent : BankSdkEvent {
        object Success : UserUpgradeEvent
        object Fail : UserUpgradeEvent
        object Cancel : UserUpgradeEvent
    }

    data class TopUpFinished(
        val replenishmentResult: ReplenishmentResult
    ): BankSdkEvent

    object UnknownEvent : BankSdkEvent
}
