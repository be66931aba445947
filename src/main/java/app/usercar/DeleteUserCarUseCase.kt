package app.usercar

import io.reactivex.Single
import ru.welnonix.domain.model.cartV2_take_out.Car

/**
 * Deletes the user's car; answers with the cars that are left.
 */
interface DeleteUserCarUseCase {
    operator fun invoke(car: Car): Single<List<Car>>
}
