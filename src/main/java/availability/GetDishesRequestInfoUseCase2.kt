package availability

import io.reactivex.Single
import ru.welnonix.domain.model.menu.DishesRequestInfo

/**
 * The user token and the order place that dish requests are made for.
 */
interface GetDishesRequestInfoUseCase2 {
    operator fun invoke(): Single<DishesRequestInfo>
}
