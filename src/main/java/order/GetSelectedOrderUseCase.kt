package order

import io.reactivex.Single
import java.util.Optional
import ru.welnonix.domain.model.order.IMyOrder

/**
 * The order the user opened last (courier map, order details); empty when none is selected.
 */
interface GetSelectedOrderUseCase {
    operator fun invoke(): Single<Optional<IMyOrder>>
}
