/*
 * An address is ready only when one is selected and it is also available. Because &&
 * short-circuits, the availability check does not run when nothing is selected.
 */
package app.usecase.impl

import app.rx.BooleanProviderB as IsDeliveryAddressAvailableUseCase
import app.rx.BooleanProviderC as IsDeliveryAddressReadyUseCase
import app.rx.IsDeliveryAddressSelectedUseCase

class IsDeliveryAddressReadyUseCaseImpl(
    private val isDeliveryAddressSelectedUseCase: IsDeliveryAddressSelectedUseCase,
    private val isDeliveryAddressAvailableUseCase: IsDeliveryAddressAvailableUseCase,
) : IsDeliveryAddressReadyUseCase {
    override fun invoke(): Boolean {
        return isDeliveryAddressSelectedUseCase() && isDeliveryAddressAvailableUseCase()
    }
}
