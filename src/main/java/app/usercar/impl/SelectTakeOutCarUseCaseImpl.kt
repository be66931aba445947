package app.usercar.impl

import app.usercar.SelectTakeOutCarUseCase
import app.usercar.TryToSaveCarUseCase
import io.reactivex.Completable
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.domain.use_case.cartV2_take_out_option.GetSelectedTakeOutOptionUseCase

/**
 * Saving the car is a convenience, so a failure is dropped and never fails the order.
 */
class SelectTakeOutCarUseCaseImpl(
    private val getSelectedTakeOutOptionUseCase: GetSelectedTakeOutOptionUseCase,
    private val tryToSaveCarUseCase: TryToSaveCarUseCase,
) : SelectTakeOutCarUseCase {
    override fun invoke(): Completable = Completable.defer {
        val car = (getSelectedTakeOutOptionUseCase() as? TakeOutOption.Parking)?.car
        if (car == null) Completable.complete() else tryToSaveCarUseCase(car)
    }.onErrorComplete()
}
