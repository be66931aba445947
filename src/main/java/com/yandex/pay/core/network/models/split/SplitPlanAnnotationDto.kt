/*
 * Holds a split plan's fee, loan and payment amounts, decoded from serialized data.
 */
package com.yandex.pay.core.network.models.split

import com.yandex.pay.core.finances.FinancialAmount
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless all three are present.
 */
@Serializable
internal data class SplitPlanAnnotationDto(
    val fee: FinancialAmount,
    val loan: FinancialAmount,
    val payment: FinancialAmount,
)
