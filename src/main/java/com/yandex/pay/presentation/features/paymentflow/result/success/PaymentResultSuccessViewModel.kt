/*
 * Builds the state of the screen shown after a successful payment. When the view model is created
 * it starts collecting user details into the avatar, and it reads the current transaction state
 * once from the payment interactor. A Success state is turned, in one reducer, into summary,
 * payment method, cart, total and split items. Any other state leaves the content at its default
 * and is reported through metrics. The main button and back press both reset the interactor and
 * finish the payment flow.
 */
package com.yandex.pay.presentation.features.paymentflow.result.success

import androidx.lifecycle.viewModelScope
import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.core.models.renderdetails.CartItem
import com.yandex.pay.base.core.models.renderdetails.Discount
import com.yandex.pay.base.core.models.transaction.TransactionState
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.metrica.events.EventUnreachedState
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.IntentContext
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.widgets.AvatarStateView
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler
import com.yandex.pay.presentation.features.paymentflow.result.IResultActionHandler
import com.yandex.pay.presentation.features.paymentflow.result.adapter.PaymentResultItem
import com.yandex.pay.presentation.features.paymentflow.result.adapter.delegates.success.CartAdapterDelegateContract
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Currency
import kotlinx.coroutines.launch

/**
 * The view model implements IResultActionHandler, so the result screen routes its button and back
 * actions here.
 */
internal class PaymentResultSuccessViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val paymentInteractor: PaymentInteractor,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val metrica: Metrica,
    private val getUserDetailsUseCase: GetUserDetailsUseCase,
    val snackbarDataEmitter: SnackbarDataEmitter,
) : BaseViewModel<PaymentResultSuccessState, PaymentResultSuccessSideEffect>(
    initialState = PaymentResultSuccessState.DEFAULT_STATE,
    storeConfig = storeConfig,
    router = router
), IResultActionHandler {

    /**
     * Both intents start at construction, so the screen fills in without any call from the view.
     */
    init {
        observeUserDetails()
        getPaymentResult()
    }

    private fun getPaymentResult() = intent {
        // This reads a snapshot of the current value and does not observe it, so later transaction
        // state changes never redraw this screen.
        val result = paymentInteractor.transactionState().value
        updateContent(result)

        // The shown event is sent after updateContent, whether or not the state was Success.
        sendMetrics()
    }

    private fun observeUserDetails() = intent {
        // Each emitted user details value replaces avatarState. A null value gives an avatar with
        // a null image and a null name.
        execute(getUserDetailsUseCase)
            .collect { userDetails ->
                reducer {
                    state.copy(
                        avatarState = AvatarStateView(
                            avatar = userDetails?.avatar?.image,
                            userName = userDetails?.name
                        )
                    )
                }
            }
    }

    private suspend fun IntentContext<PaymentResultSuccessState, PaymentResultSuccessSideEffect>.prepareContent(
        processorResult: TransactionState.TransactionData
    ) {
        reducer {
            val products = productItems(processorResult.currencyCode, processorResult.cart.items)

            val cartItem: PaymentResultItem.Cart? =
                if (products.isNotEmpty()) {
                    PaymentResultItem.Cart(
                        merchantTitle = CartAdapterDelegateContract.MerchantTitle(
                            merchantTitle = processorResult.merchantData.name.value
                        ),
                        cartItemList = products,
                        totalDiscount = discountItem(
                            currencyCode = processorResult.currencyCode,
                            discounts = processorResult.cart.discounts
                        )
                    )
                } else null

            // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO
            // 4217 currency code, so the code string must be valid whenever a split plan is
            // present.
            val splitPlan = processorResult.splitPlan?.let {
                PaymentResultItem.Split(it, Currency.getInstance(processorResult.currencyCode.toString()))
            }

            // With no split plan, or a plan with an empty payment list, the summary shows the cart
            // total. Otherwise it shows the first payment amount. For example, a cart of 1000
            // split into four payments of 250 shows 250 here, while the Total item below still
            // shows 1000.
            val summary = processorResult.splitPlan.let {
                if (it == null || it.payments.isEmpty()) {
                    PaymentResultItem.Summary(
                        currencyCode = processorResult.currencyCode,
                        total = processorResult.cart.total,
                        plusPoints = processorResult.cashback,
                        splitPaymentInfo = null
                    )
                } else {
                    PaymentResultItem.Summary(
                        currencyCode = processorResult.currencyCode,
                        total = it.payments[0].amount,  // there at least 1 payment
                        plusPoints = processorResult.cashback,
                        splitPaymentInfo = PaymentResultItem.Summary.SplitInfo(
                            hasFirstPayment = it.isFirstPayRequired
                        )
                    )
                }
            }

            // The safe casts give a card item only for UserCard and an SBP item only for
            // UserSbpToken. Any other payment method leaves both null.
            state.copy(
                content = state.content.copy(
                    summary = summary,
                    paymentCard = paymentCardItem(
                        payment = processorResult.userPaymentMethod as? UserCard
                    ),
                    paymentSbpToken = paymentSbpTokenItem(
                        payment = processorResult.userPaymentMethod as? UserSbpToken
                    ),
                    cart = cartItem,
                    total = PaymentResultItem.Total(
                        currencyCode = processorResult.currencyCode,
                        sum = processorResult.cart.total
                    ),
                    split = splitPlan
                )
            )
        }
    }

    private fun sendMetrics() {
        metrica.send(PayEvent.PaymentTransactionSuccessScreenShown)
    }

    /**
     * Items with a null title or a null total are dropped rather than shown half filled. Given one
     * item titled with total 300 and another with no title, only the first becomes a Product,
     * priced by total.toString().
     */
    private fun productItems(currencyCode: CurrencyCode, cartItems: List<CartItem>) =
        cartItems
            .mapNotNull {
                val title = it.title
                val total = it.total
                if (title != null && total != null) {
                    CartAdapterDelegateContract.Product(
                        name = title,
                        currencyCode = currencyCode,
                        price = total.toString(),
                        quantity = it.quantity.count
                    )
                } else null
            }

    /**
     * A null discount list yields no discount item. An empty list sums to 0.0 and still yields a
     * Discount of zero. Amounts of 10 and 5.5 give a discount of 15.5.
     */
    private fun discountItem(
        currencyCode: CurrencyCode,
        discounts: List<Discount>?
    ): CartAdapterDelegateContract.Discount? =
        discounts?.sumOf { it.amount.amount.toDouble() }?.let { discountAmount ->
            CartAdapterDelegateContract.Discount(
                labelRes = com.yandex.pay.core.strings.R.string.ypay_payment_result_discount_label,
                currencyCode = currencyCode,
                discount = discountAmount
            )
        }

    private fun paymentCardItem(payment: UserCard?): PaymentResultItem.PaymentCard? =
        payment?.let {
            PaymentResultItem.PaymentCard(payment)
        }

    private fun paymentSbpTokenItem(payment: UserSbpToken?): PaymentResultItem.PaymentSbpToken? =
        payment?.let {
            PaymentResultItem.PaymentSbpToken(payment)
        }

    private suspend fun IntentContext<PaymentResultSuccessState, PaymentResultSuccessSideEffect>.updateContent(
        processorResult: TransactionState
    ) {
        // Only TransactionState.Success fills the content. Every other state only reports a
        // metrics event and a logic error, without throwing.
        when (processorResult) {
            is TransactionState.Success -> prepareContent(
                processorResult = processorResult.transactionData
            )
            else -> {
                // По идее сюда никогда не должны попасть, вместо падения - изучить, что произошло
                metrica.send(EventUnreachedState.PaymentResultSuccessWrongState)
                metrica.reportLogicError(
                    details = "Unreachable success payment state, but state is not success"
                )
            }
        }
    }

    /**
     * The main button behaves exactly like back.
     */
    override fun mainButtonClicked() {
        onBackPressed()
    }

    /**
     * reset runs in a coroutine on viewModelScope, so finish is called without waiting for the
     * reset to complete.
     */
    override fun onBackPressed() {
        viewModelScope.launch { paymentInteractor.reset() }
        finishPaymentHandler.finish()
    }

    /**
     * The view model is created by Dagger assisted injection, and this factory takes no runtime
     * arguments.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentResultSuccessViewModel>

}
