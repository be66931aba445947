/*
 * Pairs one plan with the whole split view state for a list item, with the nested plan count
 * defaulting to zero.
 */
package com.yandex.pay.feature.splitview.parts.item

import com.yandex.pay.feature.splitview.anim.AnimatedItemState
import com.yandex.pay.feature.splitview.model.SplitPlan
import com.yandex.pay.feature.splitview.model.SplitViewState

internal data class SplitPlanItemState(
    val plan: SplitPlan,
    val splitViewState: SplitViewState,
    val nestedPlansCount: Int = 0,
) : AnimatedItemState {
    /**
     * Reads the plan's uuid, so two items built for the same plan share one animation identity.
     */
    override val uuid: String
        get() = plan.uuid
}
