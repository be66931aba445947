package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract

import com.yandex.pay.core.navigation.bottomsheet.BottomSheetResult
import kotlinx.parcelize.Parcelize

/**
 * Tells the payment screen that a billing contact was created in the bottom sheet.
 */
@Parcelize
internal object SuccessCreateContactResult : BottomSheetResult
