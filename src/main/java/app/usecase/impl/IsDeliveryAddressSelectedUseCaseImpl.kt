/*
 * Counts a delivery address as selected whenever the provider returns any non-null address,
 * whatever its active flag.
 */
package app.usecase.impl

import app.rx.DeliveryAddressProvider
import app.rx.IsDeliveryAddressSelectedUseCase

class IsDeliveryAddressSelectedUseCaseImpl(
    private val getCurrentDeliveryAddressUseCase: DeliveryAddressProvider,
) : IsDeliveryAddressSelectedUseCase {
    override fun invoke(): Boolean = getCurrentDeliveryAddressUseCase() != null
}
