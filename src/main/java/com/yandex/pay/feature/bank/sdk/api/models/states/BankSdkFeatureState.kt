/*
 * Models the bank SDK feature as initial, unavailable, or normal with card info that may be null.
 */
package com.yandex.pay.feature.bank.sdk.api.models.states

import com.yandex.pay.feature.bank.sdk.api.models.CardInfo

sealed interface BankSdkFeatureState {

    object Initial : BankSdkFeatureState

    object Unavailable : BankSdkFeatureState

    data class Normal(val cardInfo: CardInfo?) : BankSdkFeatureState
}
