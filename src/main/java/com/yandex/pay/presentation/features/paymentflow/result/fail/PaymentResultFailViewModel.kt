/*
 * Drives the failed-payment result screen, starting from DEFAULT_STATE. At construction it takes
 * one snapshot of the transaction state to choose between a repeat-payment layout, with a title
 * and subtitle chosen by reason code, and a generic error layout. At the same time it combines the
 * payment methods flow with the plus card flow to fill the card carousel. Both paths write into
 * repeatPaymentContract, and each copies the existing contract when there is one, so neither
 * erases the fields the other set. The main button then restarts payment and hands the chosen
 * method to the screen as a side effect, or finishes the flow.
 */
package com.yandex.pay.presentation.features.paymentflow.result.fail

import androidx.annotation.StringRes
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.extractCardId
import com.yandex.pay.base.core.models.cards.toUserCardContractBankLogo
import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.core.models.transaction.TransactionError.ErrorReasonCode.Code
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.core.usecases.cards.GetDefaultPaymentMethodUseCase
import com.yandex.pay.base.core.usecases.cards.GetPaymentMethodsUseCase
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.base.metrica.events.EventUnreachedState
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.models.session.SessionId
import com.yandex.pay.core.strings.R
import com.yandex.pay.core.widgets.payments.contracts.PlusCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.core.widgets.payments.contracts.CashbackInfo
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.payments.contracts.UserPaymentMethodInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardStateView
import com.yandex.pay.domain.usecases.pluscard.PlusCardInteractor
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler
import com.yandex.pay.presentation.features.paymentflow.payment.RestartPaymentHandler
import com.yandex.pay.presentation.features.paymentflow.result.ICarouselCardActionHandler
import com.yandex.pay.presentation.features.paymentflow.result.IResultActionHandler
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem.RepeatPayment
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailState.AccessoryState
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailState.Companion.DEFAULT_STATE
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailState.ContentState
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailState.RepeatPaymentContent
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

internal class PaymentResultFailViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val paymentInteractor: PaymentInteractor,
    internal val sessionId: SessionId,
    private val selectCardUseCase: SelectCardUseCase,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val metrica: Metrica,
    private val restartPaymentHandler: RestartPaymentHandler,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val getDefaultPaymentMethodUseCase: GetDefaultPaymentMethodUseCase,
    private val plusCardInteractor: PlusCardInteractor,
    private val snackbarDataEmitter: SnackbarDataEmitter,
) : BaseViewModel<PaymentResultFailState, PaymentResultFailSideEffect>(
    DEFAULT_STATE,
    storeConfig,
    router,
), IResultActionHandler, ICarouselCardActionHandler {


    /**
     * The factory takes no assisted arguments, so every constructor dependency comes from the
     * dependency graph.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentResultFailViewModel>

    /**
     * Both intents start here. Each merges into state that the other may already have written, so
     * the code does not depend on which reducer runs first.
     */
    init {
        initPaymentResultState()
        observeCards()
    }

    private fun initPaymentResultState() {
        intent {
            // Reads the current value once. A later change to the transaction state does not
            // rebuild this screen.
            val transactionState = paymentInteractor.transactionState().value
            // A non-error state should not reach this screen. It is reported to metrica twice, as
            // an event and as a logic error, and the screen falls back to the generic error with
            // its content shown.
            if (transactionState !is TransactionState.Error) {
                metrica.send(EventUnreachedState.PaymentResultFailWrongState)
                metrica.reportLogicError("Unreachable finish fail payment state, but state is not fail")
                reducer {
                    state.copy(
                        contentState = ContentState.UNKNOWN_ERROR,
                        accessoryState = AccessoryState.CONTENT,
                        sessionId = sessionId.value,
                    )
                }
                // Past this return, transactionState is smart-cast to TransactionState.Error,
                // which makes transactionData and exception reachable.
                return@intent
            }
            val transactionData = transactionState.transactionData
            val error = transactionState.exception
            // Only errors that carry a reason code, and that have transaction data, offer a
            // repeat. Any other error, or missing data, gets the unknown-error layout.
            if(error is TransactionError.ErrorReasonCode && transactionData != null) {
                // Split payments repeat only the first installment
                val payAmount = if (transactionData.splitPlan == null) {
                    transactionData.cart.total
                } else {
                    // With a split plan whose payments are amounts "500" then "500", this takes
                    // "500". A missing or empty payments list gives an empty string.
                    transactionData.splitPlan?.payments?.getOrNull(0)?.amount ?: ""
                }
                // Copying any existing content keeps the carousel lists that observeCards may
                // already have stored, and replaces only the amount, currency, split plan, title
                // and subtitle.
                reducer {
                    state.copy(
                        contentState = ContentState.REPEAT_PAYMENT_ERROR,
                        accessoryState = AccessoryState.CONTENT,
                        sessionId = sessionId.value,
                        repeatPaymentContent = state.repeatPaymentContent?.copy(
                            currencyCode = transactionData.currencyCode,
                            payAmount = payAmount,
                            splitPlan = transactionData.splitPlan
                        ) ?: RepeatPaymentContent(
                            currencyCode = transactionData.currencyCode, payAmount = payAmount,
                            splitPlan = transactionData.splitPlan
                        ),
                        repeatPaymentContract = state.repeatPaymentContract?.copy(
                            titleTextId = error.reasonCode.toTitle(),
                            subTitleText = error.reasonCode.toSubtitle()
                        ) ?: RepeatPayment(
                            titleTextId = error.reasonCode.toTitle(),
                            subTitleText = error.reasonCode.toSubtitle(),
                            plusCardContract = null,
                            cardsListContract = emptyList(),
                        )
                    )
                }
            } else {
                reducer {
                    state.copy(
                        contentState = ContentState.UNKNOWN_ERROR,
                        accessoryState = AccessoryState.CONTENT,
                        sessionId = sessionId.value,
                    )
                }
            }
        }
    }

    /**
     * Several codes share a subtitle. For example, PAYMENT_TIMEOUT and ORDER_TTL_REACHED both use
     * the timeout subtitle. The when is exhaustive, so a new Code constant must be mapped here
     * before the code compiles.
     */
    @StringRes
    private fun Code.toSubtitle(): Int {
        return when(this) {
            Code.INVALID_CONFIRMATION_CODE -> R.string.ypay_payment_result_error_invalid_confirmation_code_subtitle
            Code.NOT_ENOUGH_FUNDS -> R.string.ypay_repeat_payment_subtitle_default
            Code.CARD_LIMIT_EXCEEDED -> R.string.ypay_payment_result_error_card_limit_exceeded_subtitle
            Code.CARD_EXPIRED -> R.string.ypay_payment_result_error_card_expired_subtitle
            Code.CARD_OPERATION_NOT_AVAILABLE -> R.string.ypay_payment_result_error_transaction_aqcuiring_error_subtitle
            Code.PAYMENT_TIMEOUT -> R.string.ypay_payment_result_error_card_payment_timeout_subtitle
            Code.INVALID_AMOUNT -> R.string.ypay_payment_result_error_card_invalid_amount_subtitle
            Code.TRANSACTION_AQCUIRING_ERROR -> R.string.ypay_payment_result_error_transaction_aqcuiring_error_subtitle
            Code.ORDER_TTL_REACHED -> R.string.ypay_payment_result_error_card_payment_timeout_subtitle
            Code.THREEDS_ERROR -> R.string.ypay_payment_result_error_transaction_aqcuiring_error_subtitle
        }
    }

    /**
     * THREEDS_ERROR reuses the acquiring-error title. ORDER_TTL_REACHED has its own expired-order
     * title but shares the timeout subtitle.
     */
    @StringRes
    private fun Code.toTitle(): Int {
        return when(this) {
            Code.INVALID_CONFIRMATION_CODE -> R.string.ypay_payment_result_error_invalid_confirmation_code
            Code.NOT_ENOUGH_FUNDS -> R.string.ypay_payment_result_error_not_enough_funds
            Code.CARD_LIMIT_EXCEEDED -> R.string.ypay_payment_result_error_card_limit_exceeded
            Code.CARD_EXPIRED -> R.string.ypay_payment_result_error_card_expired
            Code.CARD_OPERATION_NOT_AVAILABLE -> R.string.ypay_payment_result_error_card_operation_not_available
            Code.PAYMENT_TIMEOUT -> R.string.ypay_payment_result_error_card_payment_timeout
            Code.INVALID_AMOUNT -> R.string.ypay_payment_result_error_card_invalid_amount
            Code.TRANSACTION_AQCUIRING_ERROR -> R.string.ypay_payment_result_error_transaction_aqcuiring_error
            Code.ORDER_TTL_REACHED -> R.string.ypay_payment_result_error_order_expired
            Code.THREEDS_ERROR -> R.string.ypay_payment_result_error_transaction_aqcuiring_error
        }
    }

    /**
     * Collects for as long as the intent runs. Every emission from either flow rebuilds both the
     * user card list and the plus card entry.
     */
    private fun observeCards() {
        intent {
            combine(
                getPaymentMethodsUseCase.execute(),
                plusCardInteractor.plusCardFlow,
            ) { card, plusCard ->
                card to plusCard
            }.collect { (info, plusCard) ->
                reducer {
                    // The selection comes from the default card that the payment methods flow
                    // reports, not from the last tap. A user card is marked selected when its raw
                    // id value equals this id.
                    val selectedId = info.defaultCard?.extractCardId()
                    state.copy(
                        repeatPaymentContract = state.repeatPaymentContract?.copy(
                            cardsListContract = info.cardSet.map {
                                it.toUserCardContract(isSelected = it.id.value == selectedId)
                            },
                            plusCardContract = plusCard?.toPlusCardContract(isSelected = plusCard.cardId?.value == selectedId)
                        ) ?: RepeatPayment(
                            titleTextId = null,
                            subTitleText = null,
                            cardsListContract = info.cardSet.map {
                                it.toUserCardContract(isSelected = it.id.value == selectedId)
                            },
                            plusCardContract = plusCard?.toPlusCardContract(isSelected = plusCard.cardId?.value == selectedId
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Only a plus card in the Content state passes the filter. Its fields are copied into a fresh
     * PlusCardInfo whose state is fixed to Content and whose id is rewrapped from the raw value.
     */
    private fun PlusCardInfo.toPlusCardContract(isSelected: Boolean): PlusCardContract? =
        takeIf { it.state is PlusCardInfo.State.Content }?.let {
            PlusCardContract(
                plusCardInfo = PlusCardStateView(
                    isSelected = isSelected,
                    info = PlusCardInfo(
                        cardId = cardId?.value?.let { PlusCardInfo.Id(it) },
                        state = PlusCardInfo.State.Content,
                        cardAmount = cardAmount,
                        cashback = cashback,
                        logoUrl = logoUrl,
                        cardNetworkImageRes = cardNetworkImageRes
                    )
                )
            )
        }

    /**
     * Cashback is always zero with no badge on this screen. Only the selection flag depends on the
     * caller.
     */
    private fun UserCard.toUserCardContract(isSelected: Boolean) = UserCardContract(
        stateView = UserCardInfo(
            cardId = UserCardInfo.Id(id.value),
            trustCardId = trustCardId?.value?.let { UserCardInfo.TrustId(it) },
            bankLogo = bankLogo?.toUserCardContractBankLogo(),
            last4Digits = last4Digits,
            cardNetwork = cardNetwork.lowercaseName,
            issuerBank = issuerBank,
            cardNetworkImageRes = cardNetwork.logoImageRes,
            cashback = CashbackInfo(amount = 0, shouldShowBadge = false),
        ),
        selection = if (isSelected) {
            UserPaymentMethodInfo.Selection.SELECTED
        } else {
            UserPaymentMethodInfo.Selection.UNSELECTED
        }
    )

    /**
     * Reads the store's current state directly. Only the repeat-payment branch reaches the loading
     * reducer at the end, because every other branch returns first.
     */
    override fun mainButtonClicked() {
        intent {
            val state = store.stateFlow.value
            when (state.contentState) {
                ContentState.REPEAT_PAYMENT_ERROR -> {
                    // Restart runs before the payment method lookup. If the lookup then finds
                    // nothing, the restart has already happened and only a snackbar follows.
                    restartPaymentHandler.restart()
                    val splitPlan = state.repeatPaymentContent?.splitPlan
                    // Suspends until the default payment method flow emits, then takes that first
                    // value.
                    val paymentMethod = getDefaultPaymentMethodUseCase.execute().first()
                    // With no method, the accessory state is left unchanged, so the button does
                    // not switch to loading.
                    if (paymentMethod == null) {
                        snackbarDataEmitter.emitSnackbarData(
                            SnackbarEvent.createDefaultErrorSnackbarEvent(),
                        )
                        return@intent
                    }
                    // The split plan comes from initPaymentResultState. Its presence chooses the
                    // split payment side effect over the regular one.
                    if (splitPlan != null) {
                        sideEffect(
                            PaymentResultFailSideEffect.SplitPaymentProcess(
                                userPaymentMethod = paymentMethod,
                                splitPlan = splitPlan
                            )
                        )
                    } else {
                        sideEffect(
                            PaymentResultFailSideEffect.PaymentProcess(
                                userPaymentMethod = paymentMethod
                            )
                        )
                    }
                }

                // The unknown-error layout's button closes the payment flow and shows no loading
                // state.
                ContentState.UNKNOWN_ERROR -> {
                    finishPaymentHandler.finish()
                    return@intent
                }
                else -> return@intent
            }
            // Reached only after a payment side effect has been emitted. It switches the accessory
            // area to loading.
            reducer { this.state.copy(accessoryState = AccessoryState.LOADING) }
        }
    }

    /**
     * Back always finishes the payment flow, whatever the content state.
     */
    override fun onBackPressed() {
        finishPaymentHandler.finish()
    }

    /**
     * Both carousel handlers wrap the raw id in a CardId and pass it to the same select-card use
     * case. The visible selection changes only when the default card reported by the payment
     * methods flow changes.
     */
    override fun onCarouselCardSelected(cardId: UserCardInfo.Id) {
        intent {
            selectCardUseCase.execute(CardId(cardId.value))
        }
    }

    override fun onCarouselPlusCardSelected(plusCardId: PlusCardInfo.Id) {
        intent {
            selectCardUseCase.execute(CardId(plusCardId.value))
        }
    }

    /**
     * Shows the copy confirmation snackbar only. This method does not touch the clipboard.
     */
    internal fun onErrorCodeCopied() {
        snackbarDataEmitter.emitSnackbarData(
            SnackbarEvent.Show(
                titleRes = R.string.ypay_payment_result_error_copy_code,
            ),
        )
    }
}
