package app.delivery.impl

import order.IsTipsAvailableUseCase
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor
import ru.welnonix.domain.model.order.IMyOrder

class OrderPrefsUseCaseImpl(
    private val appPrefsForCurrentUserInteractor: ProfileDataInteractor
) : IsTipsAvailableUseCase {
    /**
     * Tips go to the courier through the order's tips link, so only a delivery order that has one
     * qualifies, and only once: the offer is remembered for the order when it is shown.
     */
    override fun invoke(order: IMyOrder): Boolean =
        order.isDelivery
            && !order.netmonetUrl.isNullOrEmpty()
            && !appPrefsForCurrentUserInteractor.isMarked(order.id)
}
