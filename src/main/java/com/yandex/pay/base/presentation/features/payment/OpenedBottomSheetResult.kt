/*
 * Parcelable bottom-sheet result with no data; as a single object, every reference is the same
 * value.
 */
package com.yandex.pay.base.presentation.features.payment

import com.yandex.pay.core.navigation.bottomsheet.BottomSheetResult

import kotlinx.parcelize.Parcelize

@Parcelize
internal object OpenedBottomSheetResult : BottomSheetResult
