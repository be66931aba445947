package order

import io.reactivex.Observable
import ru.welnonix.domain.model.order.IMyOrder

/**
 * Emits the tracked order each time its status changes.
 */
interface ObserveOrderStatusUseCase {
    operator fun invoke(): Observable<IMyOrder?>
}
