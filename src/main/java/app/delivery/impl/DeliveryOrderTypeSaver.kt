/*
 * Saves a chosen order type to user settings, to the in-memory repository and to the local
 * delivery state, with a fresh timestamp.
 */
package app.delivery.impl

import ru.welnonix.data.network.source.DeliveryStateLocalDataSource
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.order.DeliveryOrderType
import repository.CurrentOrderTypeRepository
import ordertype.SetCurrentOrderTypeUseCase

class DeliveryOrderTypeSaver constructor(
        private val currentOrderTypeRepository: CurrentOrderTypeRepository,
        private val userSettingsInteractor: UserSettingsInteractor,
        private val deliveryStateDataSource: DeliveryStateLocalDataSource
) : SetCurrentOrderTypeUseCase {
    override fun invoke(orderType: DeliveryOrderType) {
        // The repository is marked as holding a saved type before the type itself is written.
        currentOrderTypeRepository.isOrderTypeSaved = true
        userSettingsInteractor.saveCurrentOrderType(orderType)
        currentOrderTypeRepository.currentOrderType = orderType
        deliveryStateDataSource.lastDeliveryType = orderType
        // This timestamp opens the three-minute window in which DeliveryOrderTypeProvider still
        // returns the saved type.
        deliveryStateDataSource.saveTimeStamp = System.currentTimeMillis()
    }
}
