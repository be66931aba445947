/*
 * Turns each payment-details response into one update of the payment screen state. On success it
 * works out the summary, plus points, split availability, SBP handling and pay button text from
 * the response and sends metrics events. It then passes all of these to PaymentDetailsReducer
 * through the intent context. On error it hands the throwable to the view model. Order matters:
 * the SBP token is unselected before the store's current state is read for the split state, and
 * the button text is built from that fresh split state.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.core.models.cards.extractYaBankData
import com.yandex.pay.base.core.models.cashback.getOn
import com.yandex.pay.base.core.models.paymentsheet.PaymentDetailsResponse
import com.yandex.pay.base.core.models.paymentsheet.PaymentFlowDetails
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.base.presentation.features.payment.PaymentContentState
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.base.presentation.features.payment.SummaryState
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.strings.R
import com.yandex.pay.feature.bank.sdk.api.models.split.SplitUpgradeStatus
import com.yandex.pay.presentation.features.paymentflow.payment.contract.PaymentUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class PaymentDetailsCollector(
    private val model: PaymentViewModel,
    private val context: IntentContext<PaymentUiState, PaymentSideEffect>,
) : FlowCollector<PaymentDetailsResponse> {
    override suspend fun emit(value: PaymentDetailsResponse) {
        when (value) {
            is PaymentDetailsResponse.Success -> {
                val paymentDetails = value.paymentDetails
                val cartDetails = paymentDetails.cartDetails
                // Only the Available variant counts as split-enabled for the metrics event;
                // NoScoring, NoPhone and Disabled all count as not enabled.
                val baseEligibleForSplit =
                    paymentDetails.paymentFlowsDetails.split is PaymentFlowDetails.Split.Available
                // Null when there is no default payment method; otherwise it holds the isYaBank
                // flag of the extracted data, which may itself be null.
                val defaultPaymentMethodData = paymentDetails.defaultPaymentMethod?.let {
                    extractYaBankData(paymentMethod = it)
                }?.isYaBank
                val defaultCardFound = paymentDetails.paymentFlowsDetails.card
                val isDefaultSbp = paymentDetails.paymentFlowsDetails.sbp
                val isNewSbp = paymentDetails.paymentFlowsDetails.newSbp
                // if sbp is default payment token, but sbp paymentFlow is unsupported - unset sbp token from this state
                val shouldUnselectPaymentMethodAsSbp =
                    paymentDetails.defaultPaymentMethod is UserSbpToken && !isDefaultSbp
                // fromPayButton is false because this unselect is triggered by the details
                // response, not by a press on the pay button.
                if (shouldUnselectPaymentMethodAsSbp) {
                    model.unselectSbpPaymentMethod(context, fromPayButton = false)
                }
                // Sent once for each successful response, before any state is reduced, so it
                // reports the response's flags and not the final UI state.
                model.metrica.send(
                    PayEvent.PayFormReady(
                        isCardEnabled = defaultCardFound,
                        isSplitEnabled = baseEligibleForSplit,
                    )
                )
                // An empty total string hides the total amount. Item quantities that don't parse
                // as integers count as 1 each: quantities "2", "x" and "3" give 6 items.
                val summarySectionState = SummaryState(
                    merchantName = paymentDetails.merchantData.name.value,
                    totalAmount = cartDetails.cart.total,
                    currencyCode = cartDetails.currencyCode,
                    showTotalAmount = cartDetails.cart.total.isNotEmpty(),
                    countTotalItems = cartDetails.cart.items.sumOf { product -> product.quantity.count.toIntOrNull() ?: 1 },
                )
                // The cashback status decides which of the four referenced functions builds the
                // plus points state.
                val plusPointsState = paymentDetails.cashback.getOn(
                    enabledCallback = ::plusPointsState1,
                    disabledShouldCollectOrderCallback = ::plusPointsState2,
                    disabledIsB2bCardCallback = ::plusPointsState3,
                    disabledCallback = ::plusPointsState4,
                )
                // Only NoScoring and NoPhone produce the unavailable-split message. The when has
                // to cover every split variant because its result is assigned, so adding a variant
                // breaks compilation here until it is handled.
                val unavailableSplit: PaymentContentState.UnavailableSplit? =
                    when (paymentDetails.paymentFlowsDetails.split) {
                        is PaymentFlowDetails.Split.Disabled,
                        is PaymentFlowDetails.Split.Available,
                        -> null
                        is PaymentFlowDetails.Split.NoScoring,
                        is PaymentFlowDetails.Split.NoPhone,
                        -> PaymentContentState.UnavailableSplit(
                            message = R.string.ypay_split_unavailable_subtitle,
                        )
                    }
                // SplitUnavailable is reported only when the message above is non-null.
                unavailableSplit?.let { model.metrica.send(PayEvent.SplitUnavailable) }
                // If the bank SDK feature or its flow is null, the comparison is false and split
                // counts as not upgraded; otherwise first() suspends until the flow emits a value.
                val isSplitUpgraded = model.bankSdkFeature?.splitUpgradeStatusFlow?.first() == SplitUpgradeStatus.UPGRADED
                val splitState = model.mutateSplitState(
                    model.store.stateFlow.value,
                    paymentDetails.paymentFlowsDetails,
                    cartDetails.currencyCode,
                    isSplitUpgraded,
                )
                // A null split state counts as split disabled and not upgraded, and it gives no
                // selected plan.
                val payButtonText = model.getPayButtonText(
                    isSplitEnabled = splitState?.isEnabled == true,
                    isNewCardSelected = model.currentSelectedPaymentMethod == SelectedPaymentMethod.NewCard,
                    selectedPlan = splitState?.plansState?.selectedPlan,
                    isPlusCardSelected = model.currentSelectedPaymentMethod == SelectedPaymentMethod.PlusCard,
                    isSplitUpgraded = splitState?.isUpgraded == true,
                )
                // All derived values go into a single reducer call, so the state receives them
                // together rather than field by field.
                context.reducer(
                    PaymentDetailsReducer(
                        splitState = splitState,
                        model = model,
                        plusPointsState = plusPointsState,
                        defaultPaymentMethodData = defaultPaymentMethodData,
                        payButtonText = payButtonText,
                        summarySectionState = summarySectionState,
                        isDefaultSbp = isDefaultSbp,
                        isNewSbp = isNewSbp,
                        paymentDetails = paymentDetails,
                        unavailableSplit = unavailableSplit,
                    )
                )
            }
            is PaymentDetailsResponse.Error -> {
                // On error there is no metrics event, no SBP unselect and no split work.
                model.reduceError(value.throwable)
            }
        }
    }
}
