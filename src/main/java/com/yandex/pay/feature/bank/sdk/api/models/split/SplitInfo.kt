/*
 * Groups the split plans with an upgrade status and legal text; the split card id and current
 * credit payment method may be null.
 */
package com.yandex.pay.feature.bank.sdk.api.models.split

import com.yandex.pay.feature.bank.sdk.api.models.paymentmethod.CurrentCreditPaymentMethod

public data class SplitInfo(
    val plans: List<SplitPlan>,
    val upgradeStatus: SplitUpgradeStatus,
    val legal: String,
    val splitCardId: String?,
    val currentCreditPaymentMethod: CurrentCreditPaymentMethod?
)
