package orderusecase

import java.util.Optional
import ru.welnonix.domain.model.order.IMyOrders

/**
 * The user's orders as last loaded, empty when they have not been loaded yet.
 */
interface GetCachedOrdersUseCase {
    operator fun invoke(): Optional<IMyOrders>
}
