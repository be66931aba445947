/*
 * Wraps the remote car calls with the session token and delivers their results on the main thread.
 * It also extracts a car from an order comment. A comment containing the car-info marker is split
 * by commas into label:value parts; the marker part and the three after it become model, colour,
 * number and region. tryToSaveNewCarFromComment chains parsing, fetching saved cars, a duplicate
 * check and saving into one subscription whose errors are only logged.
 */
package ru.welnonix.domain.model.profile

import ru.welnonix.mvp.model.model_impl.ResourceManager

import android.annotation.SuppressLint

import io.reactivex.Single

import ru.welnonix.R
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.source.UserRemoteDataSource

import rx.android.scheduler.MainThreadSchedulers

import app.feature.interactor.AuthSessionInteractor
import interactor.IUserCarInteractor

class UserCarInteractor(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val resManager: ResourceManager,
    private val authSessionInteractor: AuthSessionInteractor,
) : IUserCarInteractor {

    /**
     * Expected count of comma parts from the marker part to the end of the comment.
     */
    private val CAR_COMMENT_COMPONENTS_NUMBER = 4
    /**
     * split treats this as a literal string, not a pattern.
     */
    private val CAR_INFO_COMPONENT_REGEX = ","

    override fun getCars(): Single<List<SavedCar>> {
        return userRemoteDataSource.getCars(authSessionInteractor.getToken())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    override fun saveCar(car: SavedCar): Single<List<SavedCar>> {
        return userRemoteDataSource.saveCar(authSessionInteractor.getToken(), car)
            .observeOn(MainThreadSchedulers.mainThread())
    }

    override fun updateUserCar(car: SavedCar): Single<List<SavedCar>> {
        return userRemoteDataSource.updateCar(authSessionInteractor.getToken(), car)
            .observeOn(MainThreadSchedulers.mainThread())
    }

    override fun deleteUserCar(car: SavedCar): Single<List<SavedCar>> {
        return userRemoteDataSource.deleteCar(authSessionInteractor.getToken(), car)
            .observeOn(MainThreadSchedulers.mainThread())
    }

    override fun getNewCarFromComment(comment: String?): SavedCar? {
        if (comment == null || comment.isEmpty() || !comment.contains(resManager.getString(R.string.delivery_order_car_info)))
            return null

        val carInfoComponents: List<String> = comment.split(CAR_INFO_COMPONENT_REGEX)
        val carInfoStartIndex: Int = getCarInfoStartIndex(carInfoComponents)
        // Requires exactly four parts from the marker onward. With 5 parts and the marker at index
        // 1, 5 - 1 = 4 passes, while any extra trailing part fails.
        if (carInfoComponents.size < CAR_COMMENT_COMPONENTS_NUMBER ||
            carInfoComponents.size - carInfoStartIndex != CAR_COMMENT_COMPONENTS_NUMBER)
            return null

        val model = getSecondCarInfoComponent(carInfoComponents[carInfoStartIndex])
        val color = getSecondCarInfoComponent(carInfoComponents[carInfoStartIndex + 1])
        val registrationNumber: String = getSecondCarInfoComponent(carInfoComponents[carInfoStartIndex + 2])
        val regionCode: String = getSecondCarInfoComponent(carInfoComponents[carInfoStartIndex + 3])
        // Argument order is id, colour, brand, so colour comes before model here.
        return SavedCar(-1, color, model, registrationNumber, regionCode)
    }

    /**
     * Counts the parts before the first one containing the marker, and returns the list size when
     * none does.
     */
    private fun getCarInfoStartIndex(carInfoComponents: List<String>): Int {
        var startIndex = 0
        for (component in carInfoComponents) {
            if (!component.contains(resManager.getString(R.string.delivery_order_car_info)))
                startIndex++
            else break
        }
        return startIndex
    }

    /**
     * Returns the trimmed text after the first colon, so " Colour: red" gives "red". Text after a
     * second colon is dropped, and empty or colon-free input gives "".
     */
    private fun getSecondCarInfoComponent(value:String): String {
        if (value.isNotEmpty()) {
            val carInfoComponents: List<String> = value.split(":")
            if (carInfoComponents.size > 1)
                return carInfoComponents[1].trim()
        }
        return ""
    }

    @SuppressLint("CheckResult")
    override fun tryToSaveNewCarFromComment(comment: String?) {
        val newCar: SavedCar? = getNewCarFromComment(comment)
        if (newCar != null) {
            // The filter ends the chain for a duplicate, so saving runs only when no stored car
            // matches.
            getCars()
                .toObservable()
                .map { cars: List<SavedCar> ->
                    checkCarIsNew(newCar, cars)
                }
                .filter { isNew -> isNew }
                .concatMap { isNew ->
                    saveCar(newCar).toObservable()
                }
                .subscribe({}, { e ->
                    Logger.e(e)
                })
        }
    }

    /**
     * A duplicate needs all four text fields equal; id is ignored, so the -1 placeholder never
     * matters.
     */
    private fun checkCarIsNew(newCar: SavedCar, cars: List<SavedCar>): Boolean {
        var isNew = true
        for (car in cars) {
            if (car.brand_name == newCar.brand_name &&
                car.colour == newCar.colour &&
                car.registration_number == newCar.registration_number &&
                car.region_code == newCar.region_code)
                isNew = false
        }
        return isNew
    }
}
