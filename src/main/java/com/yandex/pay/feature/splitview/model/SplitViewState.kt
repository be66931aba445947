/*
 * Holds the split view's currency, plan selection and display flags; the switch is shown by
 * default, while upgraded and enabled start false.
 */
package com.yandex.pay.feature.splitview.model

import java.util.Currency

internal data class SplitViewState(
    val splitCurrency: Currency,
    val plansState: PlansState,
    val isUpgraded: Boolean = false,
    val isEnabled: Boolean = false,
    val showSwitch: Boolean = true,
) {

    /**
     * False when no plan is selected, because the null-safe value is compared with true.
     */
    val isFirstPayRequiredForSelectedPlan: Boolean
        get() = plansState.selectedPlan?.isFirstPayRequired == true
}
