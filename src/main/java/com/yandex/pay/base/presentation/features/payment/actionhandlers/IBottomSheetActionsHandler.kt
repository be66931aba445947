package com.yandex.pay.base.presentation.features.payment.actionhandlers

interface IBottomSheetActionsHandler {
    fun onOpenBottomSheet()
}
