/*
 * Saves a car only when it is not yet among the user's saved cars, and completes either way.
 */
package app.usercar.impl

import app.usercar.IsNewUserCar
import app.usercar.SaveUserCarUseCase
import app.usercar.TryToSaveCarUseCase
import io.reactivex.Completable
import ru.welnonix.domain.model.cartV2_take_out.Car

class TryToSaveCarUseCaseImpl(
    private val isNewUserCarUseCase: IsNewUserCar,
    private val saveUserCarUseCase: SaveUserCarUseCase,
) : TryToSaveCarUseCase {
    /**
     * filter turns a false answer into an empty Maybe, so the save is skipped. The list returned
     * by the save is discarded.
     */
    override fun invoke(car: Car): Completable =
        isNewUserCarUseCase(car)
            .filter { isNew -> isNew }
            .flatMapCompletable { saveUserCarUseCase(car).ignoreElement() }
}
