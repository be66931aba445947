/*
 * Describes one split plan and computes display values once, during construction: the regular
 * payment amount, the overpayment kind from the fee, and an approximate span of the payments. The
 * animation uuid is the constructor id string.
 */
package com.yandex.pay.feature.splitview.model

import com.yandex.pay.feature.splitview.anim.AnimatedItemState
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

data class SplitPlan(
    val constructorId: ConstructorId,
    val fee: String,
    val loan: String,
    val payments: List<SplitPayment>,
    val isFirstPayRequired: Boolean,
    val isUpgradeRequired: Boolean,
    val paletteOverlay: PlanColorsPalette? = null
): AnimatedItemState {

    override val uuid: String = constructorId.value

    val regularPaymentAmount: String? = getFirstPayment()?.amount
    val overpaymentType: OverpaymentType = parseOverpayment()
    val paymentsInterval = approximatePaymentInterval()

    private fun approximatePaymentInterval(): PaymentsInterval {
        val firstPayment= getFirstPayment() ?: return PaymentsInterval(0, PaymentIntervalsType.DAYS)

        val diffInMillies = abs(payments.last().datetime.time - firstPayment.datetime.time)
        val diffInDays = TimeUnit.MILLISECONDS.toDays(diffInMillies).toInt()
        val diffInWeeks = diffInDays / 7f
        val diffInMounts = diffInDays / 30f

        // For example, 45 days gives 1.5 months, rounded up to 2 MOUTH; 14 days gives 2 WEEKS; 5
        // days stays 5 DAYS.
        return when {
            diffInMounts > 0.9 -> PaymentsInterval(ceil(diffInMounts).toInt(), PaymentIntervalsType.MOUTH)
            diffInWeeks > 0.9 -> PaymentsInterval(diffInWeeks.roundToInt(), PaymentIntervalsType.WEEKS)
            else -> PaymentsInterval(diffInDays, PaymentIntervalsType.DAYS)
        }
    }

    /**
     * Without a required first payment, the second payment counts as first; with fewer than two
     * payments, the result is null and the interval is zero days.
     */
    private fun getFirstPayment() = when {
        isFirstPayRequired -> payments.firstOrNull()
        payments.size > 1 -> payments[1]
        else -> null
    }

    private fun parseOverpayment(): OverpaymentType {
        // An unparseable fee or a numeric zero means no overpayment; compareTo also treats 0.00 as
        // zero.
        val feeDecimal = fee.toBigDecimalOrNull() ?: return OverpaymentType.WithoutOverpayment

        return when {
            feeDecimal.compareTo(BigDecimal.ZERO) == 0 -> OverpaymentType.WithoutOverpayment
            else -> OverpaymentType.Overpayment(feeDecimal.toString())
        }
    }
}
