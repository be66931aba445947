/*
 * Converts a split-plans response into the domain SplitPlans model. convert walks each plan and
 * its payments. Numeric annotations and amounts become strings, payment date-time strings become
 * Date through toDate, and status strings become SplitPlanPaymentStatus through
 * toSplitPlanPaymentStatus. The class keeps no state, and a new date formatter is built for each
 * parsed value.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.split.SplitPlan
import com.yandex.pay.base.core.models.split.SplitPlanAnnotation
import com.yandex.pay.base.core.models.split.SplitPlanConstructor
import com.yandex.pay.base.core.models.split.SplitPlanPayment
import com.yandex.pay.base.core.models.split.SplitPlanPaymentStatus
import com.yandex.pay.base.core.models.split.SplitPlans
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import com.yandex.pay.core.network.models.split.SplitPlansResponseDto
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

internal class BnplSplitPlanConverter @Inject constructor() : OneWayConverter<SplitPlansResponseDto, SplitPlans> {

    override fun convert(from: SplitPlansResponseDto): SplitPlans {
        return with(from) {
            // An empty defaultPlanId means there is no default plan, so the constructor is null
            // instead of wrapping an empty id.
            val defaultPlanConstructor = if (defaultPlanId.isEmpty()) {
                null
            } else {
                SplitPlanConstructor(defaultPlanId)
            }
            SplitPlans(
                defaultPlanConstructor = defaultPlanConstructor,
                plans = plans.map {
                    // isFirstPayRequired and isUpgradeRequired are constants, true and false, for
                    // every plan whatever the response holds.
                    SplitPlan(
                        annotation = SplitPlanAnnotation(
                            loan = it.annotation.loan.toString(),
                            fee = it.annotation.fee.toString(),
                        ),
                        constructorSplit = SplitPlanConstructor(it.constructorSplit),
                        payments = it.payments.map { splitPlanPayment ->
                            SplitPlanPayment(
                                amount = splitPlanPayment.amount.toString(),
                                datetime = splitPlanPayment.dateTime.toDate(),
                                status = splitPlanPayment.status.toSplitPlanPaymentStatus()
                            )
                        },
                        isFirstPayRequired = true,
                        isUpgradeRequired = false,
                    )
                },
            )
        }
    }

    private fun String.toDate(): Date {
        // The pattern has no zone, so values parse in the device's default time zone and locale.
        // Text that does not match from its start makes parse throw ParseException, which fails
        // the whole conversion. Trailing text after the seconds, such as a fraction or an offset,
        // is ignored by parse.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        return format.parse(this)
    }

    /**
     * Unrecognised values, including other casing such as "PAID", fall back to FAILED, the same as
     * "failed".
     */
    private fun String.toSplitPlanPaymentStatus(): SplitPlanPaymentStatus = when (this) {
        "expected" -> SplitPlanPaymentStatus.EXPECTED
        "coming" -> SplitPlanPaymentStatus.COMING
        "failed" -> SplitPlanPaymentStatus.FAILED
        "canceled" -> SplitPlanPaymentStatus.CANCELED
        "paid" -> SplitPlanPaymentStatus.PAID
        else -> SplitPlanPaymentStatus.FAILED
    }
}
