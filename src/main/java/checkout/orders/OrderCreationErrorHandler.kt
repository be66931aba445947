/*
 * Handles an order-creation failure according to its runtime type. A UserPromocodeError cancels
 * the promocode, triggers a cart price check and passes the throwable to the result callback. A
 * NetworkException is logged as a payment error analytics event, carrying the message and the
 * selected payment type. Any other throwable falls through with no effect.
 */
package checkout.orders

import app.analytics3.AnalyticsLogger
import app.analytics.error.ErrorPaymentNotificationEvent
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartAsyncUseCase
import promocode.Callback as UserPromocodeError
import functional.callbacks.ErrorConsumer
import app.cart.domain.PaymentMethodProvider
import analytics.screen.toPaymentType
import callbacks.Action as CancelUserPromocodeUseCase
import callbacks.ResultCallback
import ru.welnonix.data.network.exception.NetworkException

class OrderCreationErrorHandler(
    private val analytics: AnalyticsLogger,
    private val cancelUserPromocodeUseCase: CancelUserPromocodeUseCase,
    private val checkPriceForCartAsyncUseCase: CheckPriceForCartAsyncUseCase,
    private val convertAndSetOrderCreateErrorToUserPromocodeErrorStatusUseCase: ResultCallback,
    private val getSelectedPaymentMethodDtoUseCase: PaymentMethodProvider
) : ErrorConsumer {

    override fun invoke(throwable: Throwable) {
        when (throwable) {
            is UserPromocodeError -> {
                // These three calls run in this order: cancel, then the price check, then the
                // status callback.
                cancelUserPromocodeUseCase()
                checkPriceForCartAsyncUseCase()
                convertAndSetOrderCreateErrorToUserPromocodeErrorStatusUseCase.onResult(throwable)
            }
            is NetworkException -> {
                // For example, errorMessage "Card declined" with additionalErrorMessage "Try
                // again" gives "Card declined\nTry again". A null or empty additional message
                // leaves errorMessage alone.
                val errorMessage =
                    if (throwable.additionalErrorMessage.isNullOrEmpty()) throwable.errorMessage else throwable.errorMessage + "\n" + throwable.additionalErrorMessage
                val paymentMethodDto = getSelectedPaymentMethodDtoUseCase()
                // With no selected payment method, the safe call passes null into toPaymentType.
                val paymentMethod = paymentMethodDto?.paymentMethod.toPaymentType()

                analytics.log(ErrorPaymentNotificationEvent(errorMessage, paymentMethod))
            }
        }
    }
}
