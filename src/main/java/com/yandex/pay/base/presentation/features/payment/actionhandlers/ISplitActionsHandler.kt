/*
 * Callbacks for split payment: choosing a plan, opening info, and setting whether split is
 * enabled.
 */
package com.yandex.pay.base.presentation.features.payment.actionhandlers

import com.yandex.pay.feature.splitview.model.SplitPlan

internal interface ISplitActionsHandler {
    fun onSplitClick(plan: SplitPlan)
    fun onSplitInfoClick()
    fun onSplitEnableClick(isEnabled: Boolean)
}
