package app.cart

import app.callbacks2.ItemsProvider
import app.cart.command.CartUpsell
import app.cart.storage.CartService
import callbacks.PromocodeProvider
import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase
import auth.GetAuthTokenUseCase
import io.reactivex.Single
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.refactor.json.response.CheckPriceResponseJson
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.order.cart.PaymentMethodInfo
import ordertype.IsDeliveryOrderTypeSelectedUseCase

/**
 * Loads the [PaymentMethodInfo] for the given payment method, implementing
 * [CartUpsell].
 *
 * The flow is:
 *  1. Gather the auth token, current cart items, restaurant ID (0 when
 *     absent), delivery flag and user promocode from their use cases.
 *  2. Call [CartService.checkPrice] with the [PaymentMethod.getServerName] of
 *     the payment method.
 *  3. Update the cart cost in [CartInteractor] with the response.
 *  4. Map the [CheckPriceResponseJson] to a [PaymentMethodInfo] via
 *     [toPaymentMethodInfo], which takes the payment type and method service
 *     fee from the first payment entry and the total service fee.
 *
 * @property cartRepository Used to call `checkPrice`.
 * @property cartInteractor Used to update the cart cost after a price check.
 * @property getAuthTokenUseCase Provides the authentication token.
 * @property getCartItemsUseCase Provides the current cart items.
 * @property getRestaurantIdBySelectedOrderTypeUseCase Resolves the restaurant
 *   ID based on the selected order type.
 * @property isDeliveryOrderTypeSelectedUseCase Whether delivery is the selected
 *   order type (passed to `checkPrice`).
 * @property getUserPromocodeUseCase Provides the user's promocode.
 */
class PaymentMethodInfoLoader(
    private val cartRepository: CartService,
    private val cartInteractor: CartInteractor,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val getCartItemsUseCase: ItemsProvider,
    private val getRestaurantIdBySelectedOrderTypeUseCase: GetRestaurantIdBySelectedOrderTypeUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getUserPromocodeUseCase: PromocodeProvider,
) : CartUpsell {


    /**
     * All request inputs, including the auth token, are read when this method is called, not on
     * subscription. Every subscription to the returned Single sends these captured values.
     */
    override fun getPaymentMethodInfo(paymentMethod: PaymentMethod): Single<PaymentMethodInfo> {
        val authToken = getAuthTokenUseCase()
        // A missing restaurant ID is sent as 0. The cart cost is updated with the raw response
        // before mapping, so it still changes if the mapping step fails. A checkPrice error skips
        // both the update and the mapping.
        return Single.wrap(cartRepository.checkPrice(
            getCartItemsUseCase(),
            getRestaurantIdBySelectedOrderTypeUseCase() ?: 0L,
            isDeliveryOrderTypeSelectedUseCase(),
            authToken,
            getUserPromocodeUseCase().code,
            paymentMethod.serverName,
        ))
            .map { it as CheckPriceResponseJson }
            .doOnSuccess(cartInteractor::updateCartCost)
            .map(::toPaymentMethodInfo)
    }

    /**
     * Only the first payment entry is used and later ones are ignored. A null or empty payments
     * list makes the payment null, so getBy receives null and the method fee defaults to 0. A null
     * total fee also becomes 0.
     */
    private fun toPaymentMethodInfo(checkPriceInfo: CheckPriceResponseJson): PaymentMethodInfo {
        val payment = checkPriceInfo.payments.orEmpty().firstOrNull()
        return PaymentMethodInfo(
            PaymentMethod.getBy(payment?.paymentType),
            payment?.paymentMethodServiceFee ?: 0,
            checkPriceInfo.serviceFeeTotal ?: 0
        )
    }

}
