/*
 * Runs one cart price check as a single Rx chain: resolve the payment bundle, build the order
 * request from it, then send the request to the cart service with the auth token. Lifecycle hooks
 * around the chain let other use cases publish check status, handle the response and clean up, so
 * callers only have to subscribe.
 */
package app.cart.bridge

import auth.GetAuthTokenUseCase
import app.cart.storage.CartService
import ru.welnonix.domain.use_case.cartV2.CartPriceResponseHandler
import ru.welnonix.domain.use_case.cartV2.CheckPriceForCartUseCase
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestBundleUseCase
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestPaymentBundleUseCase
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartErrorUseCase
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartFinalizationUseCase
import ru.welnonix.domain.use_case.cartV2.HandleCheckPriceForCartSubscriptionUseCase
import app.util.optional.getOrNull
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.Optional
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.domain.model.cartV2.OrderRequestBundle
import ru.welnonix.domain.model.cartV2.OrderRequestPaymentBundle
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto

class CheckPriceForCartFlow(
    private val cartRepository: CartService,
    private val getOrderRequestPaymentBundleUseCase: GetOrderRequestPaymentBundleUseCase,
    private val getOrderRequestBundleUseCase: GetOrderRequestBundleUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val handleCheckPriceForCartSubscriptionUseCase: HandleCheckPriceForCartSubscriptionUseCase,
    private val handleCheckPriceForCartSuccessUseCase: CartPriceResponseHandler,
    private val handleCheckPriceForCartErrorUseCase: HandleCheckPriceForCartErrorUseCase,
    private val handleCheckPriceForCartFinalizationUseCase: HandleCheckPriceForCartFinalizationUseCase,
) : CheckPriceForCartUseCase {

    override fun checkPriceForCart(dto: PaymentMethodDto?): Single<CheckPriceResponseJson> {
        // An empty payment Optional becomes null, so the order request is still built, just
        // without a payment bundle.
        return getOrderRequestPaymentBundleUseCase.getPaymentBundle(dto)
            .flatMap { paymentBundleOptional: Optional<OrderRequestPaymentBundle> ->
                getOrderRequestBundleUseCase.createOrderRequest(paymentBundleOptional.getOrNull())
                    .flatMap { orderRequestBundle: OrderRequestBundle -> checkPrice(orderRequestBundle) }
            }
            .doOnSubscribe { handleCheckPriceForCartSubscriptionUseCase() }
            .doOnSuccess(handleCheckPriceForCartSuccessUseCase::handleCheckPriceResponse)
            .doOnError(handleCheckPriceForCartErrorUseCase::invoke)
            .doFinally { handleCheckPriceForCartFinalizationUseCase() }
    }

    private fun checkPrice(orderRequestBundle: OrderRequestBundle): SingleSource<CheckPriceResponseJson> = orderRequestBundle.apply {
        // An empty cart is only reported remotely as a non-fatal exception; the request is still
        // sent.
        if (cartItems.isEmpty()) RemoteLogger.recordException(Exception("9469: order/check called with empty dishes"))
    }.let { cartRepository.checkPrice(getAuthTokenUseCase(), it) }
}
