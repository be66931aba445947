package app.model.autofill

import io.reactivex.Single
import java.util.Optional
import ru.welnonix.domain.model.order.IMyOrder

/**
 * The user's last order whose restaurant may be autofilled; empty when there is none.
 */
interface GetLastOrderRestaurantUseCase {

    operator fun invoke(): Single<Optional<IMyOrder>>
}
