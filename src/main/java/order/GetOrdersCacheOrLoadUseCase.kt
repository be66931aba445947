package order

import io.reactivex.Single
import java.util.Optional
import ru.welnonix.domain.model.order.IMyOrders

/**
 * The user's orders from the cache, loaded from the server when nothing is cached yet.
 */
interface GetOrdersCacheOrLoadUseCase {

    operator fun invoke(): Single<Optional<IMyOrders>>
}
