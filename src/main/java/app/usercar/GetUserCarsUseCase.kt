package app.usercar

import io.reactivex.Single
import ru.welnonix.domain.model.cartV2_take_out.Car

/**
 * Loads the cars the user has saved for take-out orders.
 */
interface GetUserCarsUseCase {
    operator fun invoke(): Single<List<Car>>
}
