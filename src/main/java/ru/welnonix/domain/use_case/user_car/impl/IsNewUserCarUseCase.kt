/*
 * Decides whether a car is new for the user by loading the user's saved cars through
 * GetUserCarsUseCase and comparing the given car with each of them. The answer arrives as a
 * Single, so any error from loading the cars propagates unchanged.
 */
package ru.welnonix.domain.use_case.user_car.impl

import app.usercar.GetUserCarsUseCase
import app.usercar.IsNewUserCar
import io.reactivex.Single
import ru.welnonix.domain.model.cartV2_take_out.Car

class IsNewUserCarUseCase(
    private val getUserCarsUseCase: GetUserCarsUseCase
): IsNewUserCar {

    override fun invoke(car: Car): Single<Boolean> {
        return getUserCarsUseCase().map { cars -> isNewCar(cars, car) }
    }

    // A car is new unless a saved car matches it in color, brand, number and region
    private fun isNewCar(cars: List<Car>, car: Car): Boolean {
        // An empty car list makes all() return true, so every car counts as new for a user with no
        // saved cars.
        return cars.all { existCar ->
                existCar.color != car.color
                        || existCar.brandName != car.brandName
                        || existCar.registrationNumber != car.registrationNumber
                        || existCar.regionCode != car.regionCode
        }
    }
}
