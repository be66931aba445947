/*
 * Manages the user's saved cars through UserApi; every method returns the car list carried in the
 * response, with no cast.
 */
package ru.welnonix.data.network.source

import app.network.api.UserApi
import io.reactivex.Single
import ru.welnonix.data.network.model.user.JsonCar

class UserCarsSource(
    private val userApi: UserApi
) {
    /**
     * Only the car's id is sent; the other JsonCar fields are not used here.
     */
    fun deleteCar(token: String, car: JsonCar): Single<List<JsonCar>> = userApi.deleteCar(token, car.id).map { it.response }

    fun getCars(token: String): Single<List<JsonCar>> = userApi.getCars(token).map { it.response }

    fun addCar(token: String, car: JsonCar): Single<List<JsonCar>> = userApi.putCar(token, car).map { it.response }

    fun updateCar(token: String, car: JsonCar): Single<List<JsonCar>> = userApi.patchCar(token, car).map { it.response }
}
