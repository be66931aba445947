package repository

import io.reactivex.Single
import ru.welnonix.domain.model.cartV2_take_out.Car

/**
 * The cars the user keeps on the server for take-out orders. Every change answers with the whole
 * list as it is after the change.
 */
interface ReceiptRequest {
    fun getCars(token: String): Single<List<Car>>

    fun addCar(token: String, car: Car): Single<List<Car>>

    fun updateCar(token: String, car: Car): Single<List<Car>>

    fun deleteCar(token: String, car: Car): Single<List<Car>>
}
