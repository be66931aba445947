/*
 * Describes which payment flows are offered: a split state plus card, SBP and new-SBP flags.
 */
package com.yandex.pay.base.core.models.paymentsheet

import com.yandex.pay.base.core.models.split.SplitPlans

internal data class PaymentFlowDetails(
    val split: Split,
    val card: Boolean,
    val sbp: Boolean,
    val newSbp: Boolean,
) {
    /**
     * Only Available carries plans; the three objects are plan-less states, and getSplitPlans maps
     * each of them to null.
     */
    sealed interface Split {
        object Disabled : Split
        object NoScoring : Split
        object NoPhone : Split
        data class Available(val splitPlans: SplitPlans) : Split
    }
}
