/*
 * A delivery address is available only if it exists and is marked active. A null address yields
 * false without reading isActive.
 */
package app.usecase.impl

import app.rx.DeliveryAddressProvider
import app.rx.BooleanProviderB as IsDeliveryAddressAvailableUseCase

class IsDeliveryAddressAvailableUseCaseImpl(
    private val getDeliveryAddressUseCase: DeliveryAddressProvider,
) : IsDeliveryAddressAvailableUseCase {
    override fun invoke(): Boolean {
        val deliveryAddress = getDeliveryAddressUseCase()
        return deliveryAddress != null && deliveryAddress.isActive
    }
}
