package app.usercar

import io.reactivex.Single
import ru.welnonix.domain.model.cartV2_take_out.Car

/**
 * Stores the changed details of a car the user already has; answers with the user's cars after the change.
 */
interface GetUserCarDetailsUseCase {
    operator fun invoke(car: Car): Single<List<Car>>
}
