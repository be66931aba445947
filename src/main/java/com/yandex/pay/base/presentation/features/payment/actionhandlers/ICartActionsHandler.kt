package com.yandex.pay.base.presentation.features.payment.actionhandlers

interface ICartActionsHandler {
    fun onOpenCartClick()
}
