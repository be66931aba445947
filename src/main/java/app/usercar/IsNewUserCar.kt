package app.usercar

import io.reactivex.Single
import ru.welnonix.domain.model.cartV2_take_out.Car

/**
 * Whether the car is not yet among the user's saved cars.
 */
interface IsNewUserCar {
    operator fun invoke(car: Car): Single<Boolean>
}
