/*
 * Assembles the order request sent for a cart price check. Once the cart cost resolves, the
 * current cart, order type and order settings are read from providers, and the cost supplies the
 * delivery and service fees. Local helpers zero the address for pickup orders, set a total fee
 * only for TelnoTia delivery orders, and choose the payment server name.
 */
package app.cart.bridge

import callbacks.PromocodeProvider
import app.callbacks2.IsVisibleCheck
import app.callbacks2.ListProvider
import app.callbacks2.SberStateProvider
import app.callbacks2.StringProvider
import app.cart.command.GetCartCostUseCase
import ru.welnonix.domain.use_case.cartV2.GetOrderRequestBundleUseCase
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import app.callbacks.IntInvoker
import restaurant.GetCurrentRestaurantUseCase
import app.rx.DeliveryAddressProvider
import ru.welnonix.domain.use_case.cartV2_take_out_option.GetSelectedTakeOutOptionUseCase as GetSelectedTakeOutOptionUseCase2
import io.reactivex.Single
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.CartCost
import ru.welnonix.domain.model.UserPromocode
import ru.welnonix.domain.model.cartV2.OrderRequestBundle
import ru.welnonix.domain.model.cartV2.OrderRequestPaymentBundle
import ru.welnonix.domain.model.cartV2_payment.PaymentMethodDto
import ru.welnonix.domain.model.cartV2_payment.isSberbankCard
import ru.welnonix.domain.model.order.cart.ICartItem

class OrderRequestBundleFactory(
    private val getCartCostUseCase: GetCartCostUseCase,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val getAvailableCartItemsUseCase: ListProvider,
    private val getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
    private val getCurrentDeliveryCommentUseCase: StringProvider,
    private val getSecondsFromNowToDeferredOrderTimeUseCase: IntInvoker,
    private val getSelectedTakeOutOptionUseCase: GetSelectedTakeOutOptionUseCase2,
    private val getUserPromocodeUseCase: PromocodeProvider,
    private val getSberSbasiboStateUseCase: SberStateProvider,
    private val isMinOrderPriceForSberSyrovelReachedUseCase: IsVisibleCheck,
) : GetOrderRequestBundleUseCase {

    /**
     * The bundle may be null when no payment method is known; the request is then built with a
     * null payment bundle and a null service name.
     */
    override fun createOrderRequest(bundle: OrderRequestPaymentBundle?): Single<OrderRequestBundle> {
        fun getDeliveryAddressId(isDeliveryOrder: Boolean): Long {
            // Pickup orders send address id 0, and delivery orders with no current address fall
            // back to 0 as well.
            if (!isDeliveryOrder) return 0

            return getCurrentDeliveryAddressUseCase()?.id ?: 0
        }

        fun getTelnoTiaFee(isDeliveryOrder: Boolean, cost: CartCost): Long? {
            // Only a TelnoTia payment on a delivery order sends the total service fee; for
            // example, TelnoTia with a pickup order gives null.
            return if (bundle?.paymentMethodDto is PaymentMethodDto.TelnoTia && isDeliveryOrder) {
                cost.serviceFeeBundle.totalServiceFee.actualPriceAsLong
            } else {
                null
            }
        }

        // An added Sberbank card pays with Sber Syrovel bonuses when they are enabled,
        // no promocode is applied and the order reaches the minimum price.
        fun getPaymentMethodServerName(
            bundle: OrderRequestPaymentBundle?,
            promocode: UserPromocode,
        ): String? {
            // Both conditions are read on every call, even when the selected method is not an
            // added card.
            val isOrderMoreThanSberSyrovelMinPrice = isMinOrderPriceForSberSyrovelReachedUseCase()
            val isSberSyrovelEnabled = getSberSbasiboStateUseCase().useBonuses

            val isSberBankCardSelected = bundle?.paymentMethodDto.isSberbankCard

            val currentPaymentMethodServerName = bundle?.paymentMethodDto?.paymentMethod?.serverName

            // Example: an added Sberbank card with bonuses on, no applied promocode and the
            // minimum reached is sent as SBERBANK_SYROVEL; if any condition fails, the card's own
            // server name is kept.
            return if (bundle?.paymentMethodDto is PaymentMethodDto.Card.Added) {
                if (isSberBankCardSelected && isSberSyrovelEnabled && promocode.isApplied.not() && isOrderMoreThanSberSyrovelMinPrice) {
                    PaymentMethod.SBERBANK_SYROVEL.serverName
                } else {
                    currentPaymentMethodServerName
                }
            } else {
                currentPaymentMethodServerName
            }
        }

        // Runs inside map, so every provider below is read when the cart cost arrives, not when
        // createOrderRequest is called.
        fun buildOrderRequest(cartCost: CartCost) = run {
            val userPromocode = getUserPromocodeUseCase()
            val isDeliveryOrder = isDeliveryOrderTypeSelectedUseCase()
            val paymentMethodServerName = getPaymentMethodServerName(bundle, userPromocode)

            // filterIsInstance drops items that are not ICartItem; serviceFee takes the cart's fee
            // cost, while serviceFeeTotal is set only by getTelnoTiaFee.
            OrderRequestBundle(
                cartItems = getAvailableCartItemsUseCase().filterIsInstance<ICartItem>(),
                paymentBundle = bundle,
                serviceName = paymentMethodServerName,
                deliveryFee = cartCost.deliveryCost.actualPriceAsLong,
                serviceFee = cartCost.getFeeCost().actualPriceAsLong,
                serviceFeeTotal = getTelnoTiaFee(isDeliveryOrder, cartCost),
                isDelivery = isDeliveryOrder,
                deliveryAddressId = getDeliveryAddressId(isDeliveryOrder),
                deliveryComment = getCurrentDeliveryCommentUseCase(),
                restaurantId = getCurrentRestaurantUseCase().id.toLong(),
                takeOutOption = getSelectedTakeOutOptionUseCase(),
                deferTime = getSecondsFromNowToDeferredOrderTimeUseCase(),
                userPromocode = userPromocode,
            )
        }

        // A cart cost failure fails the returned Single before any provider is read.
        return getCartCostUseCase().map(::buildOrderRequest)
    }
}
