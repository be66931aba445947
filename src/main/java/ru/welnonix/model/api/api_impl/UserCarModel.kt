/*
 * Wraps the car calls of ApiService so that each Single delivers its result on the Android main
 * thread, and turns a free-text comment into a SavedCar. The comment is split by commas. The part
 * holding the car-info marker text and the three parts after it each give one value, taken from
 * after a colon. tryToSaveNewCarFromComment links these steps: it parses the comment, loads the
 * stored cars and saves the new car only when no stored car has the same four values. It runs as
 * fire-and-forget, and errors are only printed.
 */
package ru.welnonix.model.api.api_impl

import android.annotation.SuppressLint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.model.api.api_interface.IUserCarModel
import ru.welnonix.mvp.model.model_impl.ResourceManager

class UserCarModel(
        private val apiService: ApiService,
        private val resManager: ResourceManager
) : IUserCarModel {

    /**
     * Kotlin's split(String) treats this as a literal delimiter, not a regular expression, as it
     * does the one below.
     */
    private val carInfoComponentRegex = ","
    private val carItemRegex = ":"
    /**
     * The exact number of comma-separated parts that must run from the marker part to the end of
     * the comment.
     */
    private val carCommentComponentsNumber = 4

    override fun getCars(): Single<List<SavedCar>> {
        return apiService.loadUserCars()
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveCar(car: SavedCar): Single<List<SavedCar>> {
        return apiService.saveUserCar(car)
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateUserCar(car: SavedCar): Single<List<SavedCar>> {
        return apiService.updateUserCar(car)
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteUserCar(car: SavedCar): Single<List<SavedCar>> {
        return apiService.deleteUserCar(car)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The returned Disposable is dropped, so the chain is not tied to any lifecycle and cannot be
     * cancelled from here.
     */
    @SuppressLint("CheckResult")
    override fun tryToSaveNewCarFromComment(comment: String?) {
        getNewCarFromComment(comment)?.let { newCar ->
            getCars()
                    .toObservable()
                    .map { cars ->
                        checkCarIsNew(newCar, cars)
                    }
                    .filter {
                        // False results are dropped, so concatMap saves only a car that is new;
                        // the Single emits once, so at most one save happens.
                        it == true
                    }
                    .concatMap {
                        saveCar(newCar).toObservable()
                    }
                    .subscribe(
                            {},
                            { it.printStackTrace() }
                    )
        }
    }

    override fun getNewCarFromComment(comment: String?): SavedCar? {
        // Returns null early for null, empty or marker-less text, so the splitting below always
        // has a non-empty comment.
        if (comment.isNullOrEmpty() || !comment.contains(resManager.getString(R.string.text_car_info))) {
            return null
        }

        val parts = comment.split(carInfoComponentRegex)

        val carInfoStartIndex = getCarInfoStartIndex(parts)

        // For example, 6 parts with the marker at index 2 give 6 − 2 = 4 and pass; a missing
        // marker gives start = size, so the difference is 0 and the result is null.
        return if (parts.size >= carCommentComponentsNumber && parts.size - carInfoStartIndex == carCommentComponentsNumber) {
            // The brand comes from the marker part itself, from the text after its first colon.
            val brand = getSecondCarInfoComponent(parts[carInfoStartIndex])
            val color = getSecondCarInfoComponent(parts[carInfoStartIndex + 1])
            val regCode = getSecondCarInfoComponent(parts[carInfoStartIndex + 2])
            val regNumber = getSecondCarInfoComponent(parts[carInfoStartIndex + 3])
            // The constructor takes colour before brand, which differs from the order in which
            // they were parsed.
            SavedCar(-1L, color, brand, regCode, regNumber)
        } else {
            null
        }
    }

    /**
     * Compares only brand, colour, registration number and region code, ignoring the id; an empty
     * list gives true.
     */
    private fun checkCarIsNew(newCar: SavedCar, cars: List<SavedCar>): Boolean {
        var isNew = true
        cars.forEach { car ->
            if (car.brand_name == newCar.brand_name &&
                    car.colour == newCar.colour &&
                    car.registration_number == newCar.registration_number &&
                    car.region_code == newCar.region_code
            ) {
                isNew = false
            }
        }
        return isNew
    }

    /**
     * Returns the first matching index; if none matches it returns the list size, which makes the
     * size check in getNewCarFromComment fail.
     */
    private fun getCarInfoStartIndex(carInfoComponents: List<String>): Int {
        carInfoComponents.forEachIndexed { index, s ->
            if (s.contains(resManager.getString(R.string.text_car_info))) {
                return index
            }
        }
        return carInfoComponents.size
    }

    /**
     * Takes the text between the first and second colon, trimmed, so "a: b: c" gives "b"; an empty
     * value or one with no colon gives "".
     */
    private fun getSecondCarInfoComponent(value: String): String {
        return if (value.isNotEmpty()) {
            val parts = value.split(carItemRegex)
            if (parts.size > 1) {
                parts[1].trim()
            } else {
                ""
            }
        } else {
            ""
        }
    }
}
