/*
 * Creates an order as an RxJava Single. It fetches the selected payment bundle, turns it into an
 * order request bundle, and posts that to the orders repository with the current auth token. The
 * created order then goes to the injected success mapper, and that mapper's Single becomes the
 * result. Failures while building the request or creating the order go to the injected error
 * consumer and still reach the subscriber.
 */
package checkout.orders

import auth.GetAuthTokenUseCase
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestBundleUseCase
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleUseCase
import io.reactivex.Single
import app.util.optional.getOrNull
import functional.callbacks.ErrorConsumer
import functional.callbacks.OrderToSingleMapper
import functional.callbacks.SingleSupplier
import repository.OrdersRepository
import ru.welnonix.domain.model.cartV2.OrderRequestBundle
import ru.welnonix.domain.model.cartV2.OrderRequestPaymentBundle
import ru.welnonix.domain.model.order.IMyOrder
import java.util.Optional

class CreateOrderInteractor(
    private val ordersRepository: OrdersRepository,
    private val getOrderRequestPaymentBundleUseCase: GetOrderRequestPaymentBundleUseCase,
    private val getOrderRequestBundleUseCase: GetOrderRequestBundleUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val handleOrderCreationSuccessUseCase: OrderToSingleMapper,
    private val handleOrderCreationErrorUseCase: ErrorConsumer
) : SingleSupplier {

    private fun createOrderFromPaymentBundle(paymentBundleOptional: Optional<OrderRequestPaymentBundle>): Single<IMyOrder> {
        val paymentBundle = paymentBundleOptional.getOrNull()

        return when (paymentBundle) {
            // An empty Optional gives an IllegalStateException Single without reaching the error
            // consumer, because doOnError is attached only to the else branch.
            null -> Single.error(IllegalStateException("no payment selected"))
            else -> getOrderRequestBundleUseCase.createOrderRequest(paymentBundle).flatMap { orderRequestBundle ->
                createOrder(orderRequestBundle)
            }.doOnError(handleOrderCreationErrorUseCase::invoke)
        }
    }

    private fun createOrder(orderRequestBundle: OrderRequestBundle): Single<IMyOrder> {
        // This runs inside the flatMap, so the token is read only after the request bundle has
        // been built.
        return ordersRepository.createNewOrder(getAuthTokenUseCase().orEmpty(), orderRequestBundle)
            .flatMap { createdOrder ->
                handleOrderCreationSuccessUseCase(createdOrder)
            }
    }

    /**
     * Nothing runs until the returned Single is subscribed.
     */
    override fun invoke(): Single<IMyOrder> {
        return getOrderRequestPaymentBundleUseCase.getPaymentBundle().flatMap(::createOrderFromPaymentBundle)
    }
}
