/*
 * Folds each emission of payment methods and an optional plus card into the payment UI state. One
 * reducer per emission reorders cards and SBP tokens, reports the change to metrics, then stores
 * the new lists, selected method and plus card. The view model supplies metrics, remote config and
 * card mapping.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.cards.PaymentMethodsInfo
import com.yandex.pay.base.core.models.cards.extractCardId
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import com.yandex.pay.presentation.features.paymentflow.payment.extensions.sbp.toUserSbpTokenInfo

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentMethodsCollector(
    private val intent: IntentContext<PaymentUiState, PaymentSideEffect>,
    private val model: PaymentViewModel
) : FlowCollector<Pair<PaymentMethodsInfo, PlusCardInfo?>> {
    override suspend fun emit(value: Pair<PaymentMethodsInfo, PlusCardInfo?>) {
        val paymentMethodsInfo = value.first
        val plusCard = value.second
        intent.reducer {
            // With no cards shown yet, the default card goes first; otherwise the card currently
            // on top keeps its place. sortedByDescending on a Boolean is stable and puts true
            // first, so A,B,C with B matching becomes B,A,C.
            val sortedByDefaultCardSet = if (state.contentState.cards.isEmpty()) {
                paymentMethodsInfo.cardSet.sortedByDescending {
                    it.id == paymentMethodsInfo.defaultCard?.extractCardId()
                }
            } else {
                paymentMethodsInfo.cardSet.sortedByDescending {
                    it.id.value == state.contentState.cards.firstOrNull()?.cardId?.value
                }
            }
            // The SBP token already first stays first; with no tokens shown, none match and the
            // order is kept.
            val sortedByTopTokenSbpTokensSet = paymentMethodsInfo.sbpTokensSet.sortedByDescending {
                it.id.value == state.contentState.sbpTokensState.sbpTokens.firstOrNull()?.id?.value
            }

            // Runs before the state is replaced, so the report sees both the old and the new
            // selected method.
            model.reportPaymentMethods(
                metrica = model.metrica,
                stateView = state.contentState.stateView,
                selectedPaymentMethodOld = state.contentState.selectedPaymentMethod,
                selectedPaymentMethodNew = paymentMethodsInfo.selectedPaymentMethod,
                isNewPlusContentEnabled = plusCard != null,
                sbpTokensSet = paymentMethodsInfo.sbpTokensSet,
                isNewSbpTokenEnabled = model.remoteConfig.sbpConfig.isNewSbpTokenEnabled(),
                cards = sortedByDefaultCardSet,
            )

            state.copy(
                contentState = state.contentState.copy(
                    selectedPaymentMethod = paymentMethodsInfo.selectedPaymentMethod,
                    plusCard = plusCard,
                    cards = sortedByDefaultCardSet.map {
                        model.toUserCardInfo(it)
                    },
                    sbpTokensState = state.contentState.sbpTokensState.copy(
                        sbpTokens = sortedByTopTokenSbpTokensSet.map { it.toUserSbpTokenInfo() }
                    )
                )
            )
        }
    }
}
