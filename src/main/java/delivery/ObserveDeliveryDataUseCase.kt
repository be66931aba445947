package delivery

import io.reactivex.Observable
import ru.welnonix.domain.model.order.DeliveryData

/**
 * Emits the delivery terms of the current address (cost, minimal and maximal delivery time) each
 * time they change.
 */
interface ObserveDeliveryDataUseCase {
    operator fun invoke(): Observable<DeliveryData>
}
