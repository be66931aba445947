package app.delivery.impl

import ordertype.GetOrderTypeLastSessionUseCase
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.order.DeliveryOrderType

class OrderTypeLastSessionProvider(
    private val userSettingsInteractor: UserSettingsInteractor
) : GetOrderTypeLastSessionUseCase {
    /**
     * Read from the settings, where every change of the order type is saved for the next launch.
     */
    override fun invoke(): DeliveryOrderType = userSettingsInteractor.getCurrentOrderType()
}
