package app.cart.bridge

import delivery.ObserveDeliveryDataUseCase
import io.reactivex.Observable
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.order.DeliveryData

class CartDeliveryDataProvider(
    private val cartInteractor: CartInteractor,
) : ObserveDeliveryDataUseCase {

    /**
     * The delivery terms the cart interactor publishes after each price check of a delivery order.
     */
    override fun invoke(): Observable<DeliveryData> {
        return cartInteractor.observeDeliveryData()
    }
}
