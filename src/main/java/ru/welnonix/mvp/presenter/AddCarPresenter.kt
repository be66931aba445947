/*
 * Validates, saves, updates and deletes a user's cars through IUserCarModel. Each operation
 * observes on the main thread. On success it tells the view that the car list changed, and on
 * failure it passes the error to AppErrorHandler with a null second argument. Subscriptions are
 * added to the presenter's disposables. No subscribeOn is applied here, so the threads these calls
 * run on are left to the model's streams.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.model.api.api_impl.SavedCar
import ru.welnonix.model.api.api_interface.IUserCarModel
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.AddCarView
import ru.welnonix.presentation.error.handler.AppErrorHandler

@InjectViewState
class AddCarPresenter : BasePresenter<AddCarView>() {
    init {
        App.getAppComponent().inject(this)
    }

    @Inject
    lateinit var carModel: IUserCarModel

    @Inject
    lateinit var errorHandler: AppErrorHandler

    fun delete(car: SavedCar) {
        disposables.add(carModel.deleteUserCar(car)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.onCarListChanged() }, {errorHandler.onError(it, null)}))
    }

    fun saveCarMessage(car: SavedCar) {
        // The registration number and region code are checked first, so a car missing both one of
        // these and its brand gets only the field error and not the model error. It is saved only
        // when all three are non-empty.
        if (car.registration_number.isEmpty() || car.region_code.isEmpty()) {
            viewState.onEditFieldsError()
        } else if (car.brand_name.isEmpty()) {
            viewState.onModelFieldError()
        } else {
            disposables.add(carModel.saveCar(car)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ viewState.onCarListChanged() }, {errorHandler.onError(it, null)}))
        }
    }

    fun updateCar(car: SavedCar) {
        disposables.add(carModel.updateUserCar(car)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.onCarListChanged() }, {errorHandler.onError(it, null)}))
    }
}
