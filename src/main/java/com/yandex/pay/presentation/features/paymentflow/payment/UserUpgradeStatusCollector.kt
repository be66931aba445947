/*
 * Turns each split upgrade status from a flow into an upgraded flag. It then applies that flag to
 * the payment state by running a UserUpgradeStatusReducer through the held intent context.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.feature.bank.sdk.api.models.split.SplitUpgradeStatus
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import kotlinx.coroutines.flow.FlowCollector

internal class UserUpgradeStatusCollector(
    private val intentContext: IntentContext<PaymentUiState, PaymentSideEffect>,
) : FlowCollector<SplitUpgradeStatus?> {

    override suspend fun emit(value: SplitUpgradeStatus?) {
        // Only UPGRADED gives true; null and every other status give false.
        val isUserUpgraded = value == SplitUpgradeStatus.UPGRADED
        intentContext.reducer(UserUpgradeStatusReducer(isUserUpgraded))
    }
}
