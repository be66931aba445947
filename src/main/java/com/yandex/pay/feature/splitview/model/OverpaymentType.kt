/*
 * Tells whether a plan's fee means an overpayment, carrying its amount.
 */
package com.yandex.pay.feature.splitview.model

sealed interface OverpaymentType {
    object WithoutOverpayment: OverpaymentType
    data class Overpayment(val amount: String): OverpaymentType
}
