/*
 * Serves as the base for transaction processors. Each subclass implements process, which takes a
 * FlowCollector of TransactionState and its own data type, and uses the protected helpers to build
 * the resulting states. The success and error helpers fill the same TransactionData from the order
 * details, the config's merchant data, the given card and split plan, and cashback. The cancelled
 * helper carries only an error reason. browserData is one fixed value built per instance.
 */
package com.yandex.pay.domain.usecases.transaction.processors

import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.core.models.order.OrderByUrlDetails
import com.yandex.pay.base.core.models.transaction.BrowserData
import com.yandex.pay.base.core.models.transaction.TransactionError
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.feature.splitview.model.SplitPlan
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal abstract class TransactionProcessor<TRANSACTION_DATA>(
    private val config: BaseConfig,
    private val getCashbackUseCase: GetCashbackUseCase,
) {

    companion object {
        private const val STUB_BROWSER_PROPERTY = 1000
        private const val STUB_COLOR_DEPTH = 30
        /**
         * Evaluates to -180.
         */
        private const val DEFAULT_TIMEZONE = -3 * 60
        private const val DEFAULT_LANGUAGE = "ru"

        @JvmStatic
        protected val NULL_DETAILS_ERROR_MESSAGE = "Got null instead of OrderByUrlDetails"
    }

    // Stub browser data sent with every transaction
    val browserData =
        BrowserData(
            STUB_BROWSER_PROPERTY,
            STUB_BROWSER_PROPERTY,
            STUB_BROWSER_PROPERTY,
            STUB_BROWSER_PROPERTY,
            DEFAULT_TIMEZONE,
            STUB_COLOR_DEPTH,
            DEFAULT_LANGUAGE,
            false
        )

    /**
     * The states written to the collector and their order are decided only by subclasses; this
     * class never emits.
     */
    abstract suspend fun process(
        collector: FlowCollector<TransactionState>,
        transactionData: TRANSACTION_DATA
    )

    protected fun getCancelledErrorState(): TransactionState.Error {
        // The Throwable is new and has no message; the code is always THREEDS_ERROR, whatever the
        // cause of the cancellation.
        return TransactionState.Error(
            TransactionError.ErrorReasonCode(
                Throwable(),
                TransactionError.ErrorReasonCode.Code.THREEDS_ERROR,
                true
            )
        )
    }

    protected suspend fun getErrorState(
        transactionError: TransactionError,
        orderByUrlDetails: OrderByUrlDetails,
        defaultCard: UserPaymentMethod?,
        splitPlan: SplitPlan?
    ): TransactionState.Error {
        // Cashback is read through first(), so this suspends until the use case's flow emits and
        // throws NoSuchElementException if it completes empty.
        return TransactionState.Error(
            transactionError,
            TransactionState.TransactionData(
                orderByUrlDetails.currencyCode,
                orderByUrlDetails.orderId,
                orderByUrlDetails.cart,
                config.merchantData,
                orderByUrlDetails.metadata,
                defaultCard,
                getCashbackUseCase.execute().first(),
                splitPlan,
            )
        )
    }

    protected suspend fun getSuccessState(
        orderByUrlDetails: OrderByUrlDetails,
        defaultCard: UserPaymentMethod?,
        splitPlan: SplitPlan?
    ): TransactionState.Success {
        // This builds the same TransactionData as getErrorState, so a change to one should be made
        // in both.
        return TransactionState.Success(
            TransactionState.TransactionData(
                orderByUrlDetails.currencyCode,
                orderByUrlDetails.orderId,
                orderByUrlDetails.cart,
                config.merchantData,
                orderByUrlDetails.metadata,
                defaultCard,
                getCashbackUseCase.execute().first(),
                splitPlan,
            )
        )
    }
}
