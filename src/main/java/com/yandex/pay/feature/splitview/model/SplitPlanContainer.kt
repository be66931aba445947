/*
 * Groups a root split plan with its nested plans; the nested list defaults to empty.
 */
package com.yandex.pay.feature.splitview.model

internal data class SplitPlanContainer(
    val rootSplitPlan: SplitPlan,
    val nestedPlans: List<SplitPlan> = emptyList(),
)
