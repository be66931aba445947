package ordertype

import io.reactivex.Observable
import ru.welnonix.domain.model.order.DeliveryOrderType

/**
 * Emits the current order type and every change of it.
 */
interface ObserveCurrentOrderTypeUseCase {
    operator fun invoke(): Observable<DeliveryOrderType>
}
