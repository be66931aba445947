/*
 * Runs an SBP payment for the current order and forwards each transaction state to a collector.
 * process loads the order, binds a session and picks a path. With a saved SBP token it starts the
 * transaction with that token's id. Without one it binds again, starts without a token, and when
 * the status flow requests a token it hands the UI a bank-selection bridge and waits for a choice.
 * The chosen bank is kept in selectedBank, which process clears on each call, and is turned into a
 * token-shaped value for error and success states.
 */
package com.yandex.pay.domain.usecases.transaction.processors

import com.yandex.pay.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.base.core.models.bankselector.NewSbpBankSelectionBridge
import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.base.core.models.sessionbinding.SessionBindingParams
import com.yandex.pay.base.core.models.transaction.TransactionParams
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.core.models.transaction.toRtmError
import com.yandex.pay.base.core.repositories.order.IOrderByUrlDetailsRepository
import com.yandex.pay.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.base.core.usecases.network.sessionbinding.SessionBindingUseCase
import com.yandex.pay.base.core.usecases.network.transaction.CheckTrxUseCase
import com.yandex.pay.base.core.usecases.network.transaction.StartTrxUseCase
import com.yandex.pay.core.di.scopes.FragmentScope
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.core.strings.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@FragmentScope
internal class SbpFullPaymentTransactionProcessor @Inject constructor(
    baseConfig: BaseConfig,
    getCashbackUseCase: GetCashbackUseCase,
    private val orderByUrlDetailsRepository: IOrderByUrlDetailsRepository,
    private val sessionBindingUseCase: SessionBindingUseCase,
    private val startTrxUseCase: StartTrxUseCase,
    private val checkTrxUseCase: CheckTrxUseCase,
    private val metrica: Metrica,
) : TransactionProcessor<UserSbpToken?>(baseConfig, getCashbackUseCase) {

    /**
     * Set at most once per process run, by waitBankSelection. Once set, later token requests in
     * the same run only show loading instead of asking again.
     */
    private var selectedBank: AvailablePaymentsBank? = null

    private val paymentMethodType = PaymentMethodType.SBP

    /**
     * Loading state shown after a bank has been chosen, while the bank answers.
     */
    private fun getSbpLoading() =
        TransactionState.Loading(
            titleTextId = R.string.ypay_wait_answer_from_bank,
            subTitleTextId = R.string.ypay_payment_suspend_wait_little,
        )

    private suspend fun processWithSbpToken(
        collector: FlowCollector<TransactionState>,
        sbpToken: UserSbpToken,
        orderDetails: OrderByUrlDetails,
    ) {
        // The trailing positional arguments have the same fixed values in both paths; only the
        // payment method id differs.
        val params = TransactionParams(
            checkoutOrderId = orderDetails.checkoutOrderId,
            paymentMethodId = TransactionParams.Id.Sbp(sbpToken.id),
            browserData = browserData,
            "",
            null,
            false,
        )
        // A failed start is thrown out of process to the caller; no Error state is emitted for it
        // here.
        val trxFlow = startTrxUseCase.execute(params).getOrThrow()
        // Every state is forwarded to the caller; only an Authorized state ends the wait.
        checkTrxUseCase.execute(trxFlow.transactionId)
            .onEach { state ->
                if (state is TransactionState.Error) {
                    // Status errors are rebuilt through getErrorState with the saved token as the
                    // card. The result is cast to Error so its exception can be reported.
                    val errorState =
                        getErrorState(
                            transactionError = state.exception,
                            orderByUrlDetails = orderDetails,
                            defaultCard = sbpToken,
                            null,
                        ) as TransactionState.Error
                    // The converted exception goes to metrics before the state is passed on.
                    metrica.sendError(errorState.exception.toRtmError())
                    collector.emit(errorState)
                } else {
                    collector.emit(state)
                }
            }
            .filterIsInstance<TransactionState.Authorized>()
            .firstOrNull()
            ?: return

        // Reached only after an Authorized state. If the status flow completes without one, the
        // early return above emits nothing more.
        val successState = getSuccessState(
            orderByUrlDetails = orderDetails,
            defaultCard = sbpToken,
            null,
        )
        collector.emit(successState)
    }

    private suspend fun processWithoutSbpToken(
        collector: FlowCollector<TransactionState>,
        orderDetails: OrderByUrlDetails,
    ) {
        val sessionBindingParams = SessionBindingParams(
            checkoutOrderId = orderDetails.checkoutOrderId,
            paymentMethodType = paymentMethodType,
        )
        // A binding failure is thrown to the caller before any transaction starts.
        sessionBindingUseCase.execute(sessionBindingParams).getOrThrow()
        // No token id is sent, so the status flow may emit NewSbpTokenRequest, which is handled
        // below.
        val params = TransactionParams(
            checkoutOrderId = orderDetails.checkoutOrderId,
            paymentMethodId = TransactionParams.Id.Sbp(null),
            browserData = browserData,
            "",
            null,
            false,
        )
        val trxFlow = startTrxUseCase.execute(params).getOrThrow()
        // One bridge serves the whole run. The UI returns the chosen bank through its
        // bankSelectionFlow.
        val newSbpBankSelectionBridge = NewSbpBankSelectionBridge()
        // Every state is forwarded to the caller; only an Authorized state ends the wait.
        checkTrxUseCase.execute(trxFlow.transactionId)
            .onEach { state ->
                if (state is TransactionState.NewSbpTokenRequest) {
                    // onEach suspends here, so later status states are not handled until a bank is
                    // chosen and the loading state is emitted.
                    waitBankSelection(collector, newSbpBankSelectionBridge, state)
                } else if (state is TransactionState.Error) {
                    // The chosen bank is the card if one exists. If the error arrives before any
                    // choice, the card is null.
                    val errorState =
                        getErrorState(
                            transactionError = state.exception,
                            orderByUrlDetails = orderDetails,
                            defaultCard = this@SbpFullPaymentTransactionProcessor.selectedBank?.toSbpPaymentMethod(),
                            null,
                        ) as TransactionState.Error
                    collector.emit(errorState)
                    metrica.sendError(errorState.exception.toRtmError())
                } else {
                    collector.emit(state)
                }
            }
            .filterIsInstance<TransactionState.Authorized>()
            .firstOrNull()
            ?: return

        // Uses the chosen bank, or null if Authorized arrived without any token request.
        val successState = getSuccessState(
            orderByUrlDetails = orderDetails,
            defaultCard = selectedBank?.toSbpPaymentMethod(),
            null,
        )
        collector.emit(successState)
    }

    /**
     * Builds a token-shaped value from a bank. No saved token exists, so id and name are empty
     * strings. The member id, English and Russian names and issuer come from the bank data, and
     * one logo fills both logo slots.
     */
    private fun AvailablePaymentsBank.toSbpPaymentMethod(): UserSbpToken {
        return UserSbpToken(
            id = UserSbpToken.Id(""),
            name = "",
            memberId = UserSbpToken.MemberId(this.data.memberId.id),
            bankName = UserSbpToken.BankName(
                en = this.data.memberName,
                ru = this.data.memberNameRus,
            ),
            issuerBank = this.data.issuerBank,
            bankLogo = BankLogo(
                shortLogo = this.bankLogo,
                circleLogo = this.bankLogo,
            ),
        )
    }

    /**
     * On the first request it emits the request with the bridge attached and suspends on first()
     * until the UI picks a bank. It then stores the bank and shows loading. If the selection flow
     * completes without a value, first() throws NoSuchElementException.
     */
    private suspend fun waitBankSelection(
        collector: FlowCollector<TransactionState>,
        newSbpBankSelectionBridge: NewSbpBankSelectionBridge,
        state: TransactionState.NewSbpTokenRequest,
    ) {
        if (selectedBank != null) {
            collector.emit(getSbpLoading())
            return
        }
        collector.emit(state.copy(bankSelectionBridge = newSbpBankSelectionBridge))
        selectedBank = newSbpBankSelectionBridge.bankSelectionFlow.first()
        collector.emit(getSbpLoading())
    }

    override suspend fun process(
        collector: FlowCollector<TransactionState>,
        transactionData: UserSbpToken?,
    ) {
        // checkNotNull throws IllegalStateException with this message when no order details are
        // available.
        val orderDetails = checkNotNull(orderByUrlDetailsRepository.getOrderByUrlDetails()) {
            NULL_DETAILS_ERROR_MESSAGE
        }
        // The instance lives as long as its fragment, so a bank chosen in an earlier run must not
        // carry over.
        selectedBank = null

        val sessionBindingParams = SessionBindingParams(
            checkoutOrderId = orderDetails.checkoutOrderId,
            paymentMethodType = paymentMethodType,
        )
        sessionBindingUseCase.execute(sessionBindingParams).getOrThrow()
        // A null token means the user picks a bank during the transaction.
        if (transactionData != null) {
            processWithSbpToken(collector, transactionData, orderDetails)
        } else {
            processWithoutSbpToken(collector, orderDetails)
        }
    }
}
