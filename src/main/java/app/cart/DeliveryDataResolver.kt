package app.cart

import app.cart.command.GetDeliveryDataUseCase
import app.cart.storage.CartService
import ru.welnonix.domain.model.order.DeliveryData
import ordertype.IsDeliveryOrderTypeSelectedUseCase

/**
 * Returns the stored [DeliveryData] only when the current order type is
 * delivery, implementing [GetDeliveryDataUseCase].
 *
 * Returns `null` for any other order type.
 *
 * @property cartRepository Storage providing the `DeliveryData`.
 * @property isDeliveryOrderTypeSelectedUseCase Tells whether the current
 *   order type is delivery.
 */
class DeliveryDataResolver(
    private val cartRepository: CartService,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase
) : GetDeliveryDataUseCase {

    /**
     * For non-delivery order types storage is not read at all. A null here says nothing about
     * whether delivery data is stored.
     */
    override fun invoke(): DeliveryData? =
        if (isDeliveryOrderTypeSelectedUseCase()) {
            cartRepository.getDeliveryData()
        } else {
            null
        }

}
