/*
 * Forwards each car operation to the remote source with the user token. A domain Car is converted
 * with transform() before sending, and each response is converted with transformCollection().
 * Every operation, including add, update and delete, resolves to a list of cars rather than the
 * single changed car.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single
import ru.welnonix.data.network.common.transformCollection
import ru.welnonix.data.network.model.user.transform
import ru.welnonix.data.network.source.UserCarsSource
import ru.welnonix.domain.model.cartV2_take_out.Car
import repository.ReceiptRequest

class UserCarRepository(private val remoteDataSource: UserCarsSource) : ReceiptRequest {
    override fun getCars(token: String): Single<List<Car>> =
        remoteDataSource.getCars(token).transformCollection()

    override fun addCar(token: String, car: Car): Single<List<Car>> =
        remoteDataSource.addCar(token, car.transform()).transformCollection()

    override fun updateCar(token: String, car: Car): Single<List<Car>> =
        remoteDataSource.updateCar(token, car.transform()).transformCollection()

    override fun deleteCar(token: String, car: Car): Single<List<Car>> =
        remoteDataSource.deleteCar(token, car.transform()).transformCollection()

}
