/*
 * Payment screen callback with a single method, for opening the bottom sheet.
 */
package com.yandex.pay.base.presentation.features.payment.actionhandlers

internal interface IBottomSheetActionsHandler {
    fun onOpenBottomSheet()
}
