/*
 * Parcelable bottom sheet result of the credit payment method setting screen, either Error or
 * Success, with no payload.
 */
package com.yandex.pay.base.presentation.features.creditsplit

import com.yandex.pay.core.navigation.bottomsheet.BottomSheetResult
import kotlinx.parcelize.Parcelize

sealed interface CreditPaymentMethodSettingResult : BottomSheetResult {

    @Parcelize
    object Error : CreditPaymentMethodSettingResult

    @Parcelize
    object Success : CreditPaymentMethodSettingResult
}
