package app.usercar.impl

import app.usercar.CreateCarFromCommentUseCase
import app.usercar.FeatureFlags
import app.usercar.IsNewUserCar
import app.usercar.SaveUserCarUseCase
import io.reactivex.Completable

/**
 * Saves the car named in an order comment. Saving the car is a convenience, so a failure is
 * dropped and never fails the order.
 */
class FeatureFlagsImpl(
    private val createCarFromCommentUseCase: CreateCarFromCommentUseCase,
    private val isNewUserCarUseCase: IsNewUserCar,
    private val saveUserCarUseCase: SaveUserCarUseCase,
) : FeatureFlags {
    override fun invoke(comment: String?): Completable = Completable.defer {
        val car = createCarFromCommentUseCase(comment)
        if (car == null) {
            Completable.complete()
        } else {
            isNewUserCarUseCase(car)
                .filter { isNew -> isNew }
                .flatMapCompletable { saveUserCarUseCase(car).ignoreElement() }
        }
    }.onErrorComplete()
}
