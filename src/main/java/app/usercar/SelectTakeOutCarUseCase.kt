package app.usercar

import io.reactivex.Completable

/**
 * After an order is created, saves the car of the selected parking pickup among the user's cars.
 */
interface SelectTakeOutCarUseCase {
    operator fun invoke(): Completable
}
