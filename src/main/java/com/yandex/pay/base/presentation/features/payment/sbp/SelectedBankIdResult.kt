/*
 * Parcelable bottom-sheet result that is either Selected, carrying an id string, or the single
 * Cancelled object.
 */
package com.yandex.pay.base.presentation.features.payment.sbp

import com.yandex.pay.core.navigation.bottomsheet.BottomSheetResult
import kotlinx.parcelize.Parcelize

sealed interface SelectedBankIdResult : BottomSheetResult {

    @Parcelize
    data class Selected(
        val id: String
    ) : SelectedBankIdResult

    @Parcelize
    object Cancelled : SelectedBankIdResult
}
