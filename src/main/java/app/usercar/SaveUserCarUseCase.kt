package app.usercar

import io.reactivex.Single
import ru.welnonix.domain.model.cartV2_take_out.Car

/**
 * Saves a new car of the user; answers with the user's cars after the change.
 */
interface SaveUserCarUseCase {
    operator fun invoke(car: Car): Single<List<Car>>
}
