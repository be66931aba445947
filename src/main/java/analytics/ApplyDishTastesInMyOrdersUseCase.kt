package analytics

import io.reactivex.Single
import ru.welnonix.domain.model.order.IMyOrder

/**
 * Puts the tastes the user picked for the dishes of [order] back on its dishes.
 */
interface ApplyDishTastesInMyOrdersUseCase {
    operator fun invoke(order: IMyOrder): Single<IMyOrder>
}
