package order

import ru.welnonix.domain.model.order.IMyOrder

/**
 * Whether the user can still be offered to leave tips for the order.
 */
interface IsTipsAvailableUseCase {
    operator fun invoke(order: IMyOrder): Boolean
}
