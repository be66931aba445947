/*
 * Reads split plans out of a split state; the JvmName annotation fixes the Java facade class name.
 */
@file:JvmName("PaymentDetailsKt")

package com.yandex.pay.base.core.models.paymentsheet

import com.yandex.pay.base.core.models.split.SplitPlans

/**
 * Returns plans only for Available and null for every other state; the exhaustive when makes any
 * new state fail to compile until handled here.
 */
internal fun PaymentFlowDetails.Split.getSplitPlans(): SplitPlans? = when (this) {
    PaymentFlowDetails.Split.Disabled,
    PaymentFlowDetails.Split.NoScoring,
    PaymentFlowDetails.Split.NoPhone -> {
        null
    }
    is PaymentFlowDetails.Split.Available -> {
        this.splitPlans
    }
}
