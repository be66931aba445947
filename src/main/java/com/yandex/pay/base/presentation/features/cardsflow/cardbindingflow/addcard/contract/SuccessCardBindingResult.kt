/*
 * Parcelable bottom-sheet result that reports a successful card binding with the card's last four
 * digits.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract

import com.yandex.pay.core.navigation.bottomsheet.BottomSheetResult

import kotlinx.parcelize.Parcelize

@Parcelize
internal class SuccessCardBindingResult(
    val cardLast4Digits: String
) : BottomSheetResult
