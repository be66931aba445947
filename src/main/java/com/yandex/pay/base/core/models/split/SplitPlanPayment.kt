/*
 * One plan payment with its status, its amount as text and its java.util.Date time.
 */
package com.yandex.pay.base.core.models.split

import java.util.Date

data class SplitPlanPayment(
    val status: SplitPlanPaymentStatus,
    val amount: String,
    val datetime: Date
)
