package app.usercar

import io.reactivex.Completable
import ru.welnonix.domain.model.cartV2_take_out.Car

/**
 * Saves the car among the user's cars unless it is already there.
 */
interface TryToSaveCarUseCase {
    operator fun invoke(car: Car): Completable
}
