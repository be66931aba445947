package com.yandex.pay.base.presentation.features.payment.actionhandlers

interface IBillingActionsHandler {
    fun onBillingContactCreated()
}
