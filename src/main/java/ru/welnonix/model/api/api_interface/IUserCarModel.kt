package ru.welnonix.model.api.api_interface

import io.reactivex.Single
import ru.welnonix.model.api.api_impl.SavedCar

interface IUserCarModel {
    fun getCars(): Single<List<SavedCar>>
    /**
     * Delete, save and update all return the user's cars after the change.
     */
    fun deleteUserCar(car: SavedCar): Single<List<SavedCar>>
    fun tryToSaveNewCarFromComment(comment: String?)
    fun saveCar(car: SavedCar): Single<List<SavedCar>>
    fun getNewCarFromComment(comment: String?): SavedCar?
    fun updateUserCar(car: SavedCar): Single<List<SavedCar>>
}
