package orderusecase

import io.reactivex.Maybe
import ru.welnonix.domain.model.order.IMyOrder

/**
 * The user's most recent order; empty for a guest or a user without orders.
 */
interface IGetLastOrderUseCase {
    operator fun invoke(): Maybe<IMyOrder>
}
