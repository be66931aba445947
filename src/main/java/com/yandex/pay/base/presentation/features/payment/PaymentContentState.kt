/*
 * Holds the immutable payment screen state: whether a loader or content is shown, the chosen
 * payment method, the user's cards, the summary, SBP token settings, and optional split and Plus
 * card data. Nested types group the SBP values and an unavailable-split message. DEFAULT_STATE is
 * the starting value, with loading shown, a new card selected, and every list empty and every flag
 * off.
 */
package com.yandex.pay.base.presentation.features.payment

import androidx.annotation.StringRes
import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.contracts.UserSbpTokenInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.feature.splitview.model.SplitViewState

internal data class PaymentContentState(
    val stateView: StateView,
    val selectedPaymentMethod: SelectedPaymentMethod,
    val splitViewState: SplitViewState? = null,
    val plusCard: PlusCardInfo? = null,
    val cards: List<UserCardInfo>,
    val summaryState: SummaryItemStateView,
    val sbpTokensState: SbpTokensState,
    val unavailableSplit: UnavailableSplit? = null
) {

    enum class StateView { CONTENT, LOADING }

    /**
     * textRes may be null, so an UnavailableSplit can exist without any message resource to show.
     */
    data class UnavailableSplit(
        @StringRes val textRes: Int? = null
    )

    data class SbpTokensState(
        val isSbpEnabled: Boolean,
        val isNewSbpTokenEnabled: Boolean,
        val sbpTokens: List<UserSbpTokenInfo>,
        val cashbackFormatted: String
    )

    companion object {
        /**
         * The split, Plus card and unavailable-split fields keep their null defaults here, so
         * those sections start out absent.
         */
        val DEFAULT_STATE = PaymentContentState(
            stateView = StateView.LOADING,
            selectedPaymentMethod = SelectedPaymentMethod.NewCard,
            cards = emptyList(),
            summaryState = SummaryItemStateView.DEFAULT_STATE,
            sbpTokensState = SbpTokensState(
                isSbpEnabled = false,
                isNewSbpTokenEnabled = false,
                sbpTokens = emptyList(),
                cashbackFormatted = "0"
            )
        )
    }
}
