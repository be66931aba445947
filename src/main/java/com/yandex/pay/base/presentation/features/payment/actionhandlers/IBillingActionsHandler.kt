/*
 * Payment screen callback with a single method, for a billing contact that has been created.
 */
package com.yandex.pay.base.presentation.features.payment.actionhandlers

internal interface IBillingActionsHandler {
    fun onBillingContactCreated()
}
