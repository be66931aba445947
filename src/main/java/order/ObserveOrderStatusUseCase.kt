package order

import io.reactivex.Observable
import repository.OrdersRepository.OrderStateEvent

/**
 * Emits each time the status of the active orders changes.
 */
interface ObserveOrderStatusUseCase {
    operator fun invoke(): Observable<OrderStateEvent>
}
