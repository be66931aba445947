package app.cart.command

import ru.welnonix.domain.model.order.DeliveryData

/**
 * Gives the delivery cost data of the cart, or null when the current order type is not delivery.
 */
interface GetDeliveryDataUseCase {

    operator fun invoke(): DeliveryData?
}
