/*
 * Returns the repository's stream of the current order type. DeliveryOrderTypeSaver sets that
 * value on the same repository.
 */
package app.delivery.impl

import repository.CurrentOrderTypeRepository
import ordertype.ObserveCurrentOrderTypeUseCase

class OrderTypeObservableProvider constructor(
        private val currentOrderTypeRepository: CurrentOrderTypeRepository,
) : ObserveCurrentOrderTypeUseCase {
    override fun invoke() = currentOrderTypeRepository.observeCurrentOrderType()
}
