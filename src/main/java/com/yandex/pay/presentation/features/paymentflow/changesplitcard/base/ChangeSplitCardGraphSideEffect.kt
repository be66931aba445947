/*
 * The two results a settings graph can signal: setting finished or setting failed.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard.base

internal sealed interface ChangeSplitCardGraphSideEffect {
    object PaymentMethodSettingFinished : ChangeSplitCardGraphSideEffect
    object PaymentMethodSettingFailed : ChangeSplitCardGraphSideEffect
}
