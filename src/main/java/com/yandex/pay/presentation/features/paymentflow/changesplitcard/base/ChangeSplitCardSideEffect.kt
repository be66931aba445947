/*
 * One-off screen effects. StartPolling carries the same method and payment id that
 * pollSettingDefaultCreditPaymentMethod takes, and the other two report that the setting succeeded
 * or failed.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard.base

import com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.CreditPaymentMethod

internal sealed interface ChangeSplitCardSideEffect {
    data class StartPolling(
        val creditPaymentMethod: CreditPaymentMethod,
        val paymentId: String
    ) : ChangeSplitCardSideEffect

    object SuccessCreditPaymentMethodSetting : ChangeSplitCardSideEffect
    object ErrorCreditPaymentMethodSetting : ChangeSplitCardSideEffect
}
