/*
 * Validates, saves, updates and deletes a user's car for a CarView. Each use case runs on the IO
 * scheduler and delivers its result on the main thread. Each operation disables its button on
 * subscribe and re-enables it only when the call fails, and passes the resulting list to
 * onCarListChanged. Successful saves and deletes also log an analytics event. Errors go to the
 * shared ErrorHandler, and each subscription is passed to connect() from BasePresenter.
 */
package ru.welnonix.feature.common.car

import app.analytics3.AnalyticsLogger
import app.analytics.car.CarAddSuccessEvent
import app.analytics.car.CarDeleteEvent
import app.usercar.DeleteUserCarUseCase
import app.usercar.GetUserCarDetailsUseCase
import app.usercar.SaveUserCarUseCase
import moxy.InjectViewState
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.feature.base.BasePresenter
import rx.observeOnMain as observeOnMainSingle
import rx.subscribeOnIo as subscribeOnIoSingle
import javax.inject.Inject

@InjectViewState
class AddCarPresenter @Inject constructor(
    private val analytics: AnalyticsLogger,
    private val errorHandler: ErrorHandler,
    private val saveUserCarUseCase: SaveUserCarUseCase,
    private val updateUserCarUseCase: GetUserCarDetailsUseCase,
    private val deleteUserCarUseCase: DeleteUserCarUseCase
) : BasePresenter<CarView>() {

    fun saveCar(car: Car) {
        // Checks run in order, so a car missing both region code and brand name gets only
        // onEditFieldsError. The brand is checked only once registration number and region code
        // are both non-empty, and no request starts while any check fails.
        when {
            car.registrationNumber.isEmpty() || car.regionCode.isEmpty() -> viewState.onEditFieldsError()
            car.brandName.isEmpty() -> viewState.onModelFieldError()
            else -> saveUserCarUseCase(car)
                .subscribeOnIoSingle()
                .observeOnMainSingle()
                .doOnSubscribe { viewState.enableSaveButton(false) }
                .doOnSuccess { analytics.logOrder(CarAddSuccessEvent()) }
                .subscribe({
                    // On success the save button stays disabled, and the analytics event from
                    // doOnSuccess has already been logged by the time this callback runs.
                    viewState.onCarListChanged(it)
                }, {
                    viewState.enableSaveButton(true)
                    errorHandler.onError(it)
                })
                .connect()
        }
    }

    fun updateCar(car: Car) {
        // Unlike saveCar, there are no field checks and no analytics event before the request.
        updateUserCarUseCase(car)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .doOnSubscribe { viewState.enableSaveButton(false) }
            .subscribe({
                viewState.onCarListChanged(it)
            }, {
                viewState.enableSaveButton(true)
                errorHandler.onError(it)
            })
            .connect()
    }

    fun deleteCar(car: Car) {
        deleteUserCarUseCase(car)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .doOnSubscribe { viewState.enableDeleteButton(false) }
            .doOnSuccess { analytics.logOrder(CarDeleteEvent()) }
            .subscribe({
                viewState.onCarListChanged(it)
            }, {
                viewState.enableDeleteButton(true)
                errorHandler.onError(it)
            })
            .connect()
    }
}
