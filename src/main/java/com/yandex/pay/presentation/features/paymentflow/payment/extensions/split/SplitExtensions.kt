/*
 * Maps a bank SDK split plan into the domain split plan. Fee, loan and amounts become strings, and
 * each payment date is parsed from year-month-day text. Statuses map one to one, and the
 * first-payment flag comes from the first instalment.
 */
package com.yandex.pay.presentation.features.paymentflow.payment.extensions.split

import com.yandex.pay.base.core.models.split.SplitPlanAnnotation
import com.yandex.pay.base.core.models.split.SplitPlanConstructor
import com.yandex.pay.base.core.models.split.SplitPlanPayment
import com.yandex.pay.base.core.models.split.SplitPlanPaymentStatus
import com.yandex.pay.feature.bank.sdk.api.models.split.SplitPaymentStatus
import com.yandex.pay.feature.bank.sdk.api.models.split.SplitPlan
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Compares with compareTo so scale is ignored: an amount of 0.00 counts as zero and gives false.
 * An empty payment list or a null amount gives true.
 */
private fun SplitPlan.hasFirstPayment(): Boolean =
    payments.firstOrNull()?.amount?.let { it.compareTo(BigDecimal.ZERO) != 0 } ?: true

/**
 * Each payment gets a new formatter, and parsing stops after the day, so any time of day is
 * dropped and the date falls at midnight in the default zone. Text that does not start with such a
 * date throws ParseException.
 */
internal fun SplitPlan.toDomainSplitPlan(): com.yandex.pay.base.core.models.split.SplitPlan =
    com.yandex.pay.base.core.models.split.SplitPlan(
        annotation = SplitPlanAnnotation(fee = fee.toString(), loan = loan.toString()),
        constructorSplit = SplitPlanConstructor(constructor),
        payments = payments.map { payment ->
            SplitPlanPayment(
                status = payment.status.toSplitPlanPaymentStatus(),
                amount = payment.amount.toString(),
                datetime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(payment.dateTime)
            )
        },
        isFirstPayRequired = hasFirstPayment(),
        isUpgradeRequired = requiresUpgrade
    )

/**
 * Because the when has no else branch, a new SDK status stops this from compiling until it is
 * mapped.
 */
internal fun SplitPaymentStatus.toSplitPlanPaymentStatus(): SplitPlanPaymentStatus = when (this) {
    SplitPaymentStatus.COMING -> SplitPlanPaymentStatus.COMING
    SplitPaymentStatus.EXPECTED -> SplitPlanPaymentStatus.EXPECTED
}
