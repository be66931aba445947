/*
 * Loads the user's cars each time the screen resumes and shows a loader while the request runs.
 * After each load it stores one analytics action, which the fragment runs when its page is
 * selected. Add and edit taps log a popup-opened event and then ask the view to show the car
 * dialog. The first-car popup is shown after a delay, and only while the profile has no data.
 */
package ru.welnonix.feature.profile.cars.list

import androidx.compose.runtime.internal.StabilityInferred

import io.reactivex.disposables.Disposable

import moxy.InjectViewState

import app.analytics3.AnalyticsLogger

import app.analytics.car.CarScreenViewEvent
import app.resources.StringResources
import app.rx2.PausableTimer
import app.rx2.RxUtils
import analytics.screen.EventSource

import app.usercar.GetUserCarsUseCase

import ru.welnonix.R
import ru.welnonix.common.analytics.event.OpenPopupEvent
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor
import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.feature.base.BasePresenter
import javax.inject.Inject

@StabilityInferred(parameters = 0)
@InjectViewState
class ProfileCarsPresenter @Inject constructor(private val analytics: AnalyticsLogger,
                           private val errorHandler: ErrorHandler,
                           private val resourceManager: StringResources,
                           private val appPrefsForCurrentUserInteractor: ProfileDataInteractor,
                           private val getUserCarsUseCase: GetUserCarsUseCase)
    : BasePresenter<ProfileCarsView>() {

    /**
     * Each finished load, whether it succeeds or fails, replaces this action. Running it sets the
     * field back to null, so each load reports at most once.
     */
    private var pendingCallback: (() -> Unit)? = null

    private fun logOpenPopupEvent(popupTitle: String) {
        val openPopupEvent = OpenPopupEvent(EventSource.PROFILE_CARS, popupTitle)
        analytics.logEvent(openPopupEvent)
    }

    private fun showFirstCarPopupDelayed() {
        logOpenPopupEvent(resourceManager.getString(R.string.popup_screen_title_first_car))
        viewState.showFirstCarPopup()
        // Runs once the first-car popup is shown, and turns sync on for the current user.
        appPrefsForCurrentUserInteractor.setSyncEnabled(true)
    }

    private fun loadCars() {
        // The use case runs on the IO scheduler and its result arrives on the main thread. The
        // loader is shown on subscribe and hidden in doFinally, which runs after success and after
        // error.
        RxUtils.observeOnMainSingle(RxUtils.subscribeOnIoSingle(getUserCarsUseCase()))
            .doOnSubscribe { onLoadStarted(it) }
            .doFinally { hideLoaderOnFinish() }
            .subscribe ({ onCarsLoaded(it) }, { onLoadError(it) })
            .also { connect(it) }
    }

    private fun onLoadStarted(disposable: Disposable) {
        viewState.setLoaderVisible(true)
    }

    private fun hideLoaderOnFinish() {
        viewState.setLoaderVisible(false)
    }

    private fun onCarsLoaded(it: List<Car>) {
        // The report is deferred and captures this list. With three cars, CarScreenViewEvent(3) is
        // logged when runPendingCallback runs.
        pendingCallback = { reportCarCount(it) }
        viewState.onCarListUpdated(it)
    }

    private fun reportCarCount(cars: List<Car>) {
        val event = CarScreenViewEvent(cars.size)
        analytics.logEvent(event)
        pendingCallback = null
    }

    private fun onLoadError(it: Throwable) {
        // After a failure, the screen is reported as having zero cars, and the view is refreshed
        // with no list.
        pendingCallback = { reportZeroCarCount() }
        errorHandler.onError(it)
        viewState.onCarListUpdated()
    }

    private fun reportZeroCarCount() {
        val event = CarScreenViewEvent(0)
        analytics.logEvent(event)
        pendingCallback = null
    }

    fun onAddCarClicked() {
        logOpenPopupEvent(resourceManager.getString(R.string.popup_screen_title_add_car))
        viewState.showCarPopup(null)
    }

    fun onEditCarClicked(savedCar: Car) {
        logOpenPopupEvent(resourceManager.getString(R.string.popup_screen_title_edit_car))
        viewState.showCarPopup(savedCar)
    }

    fun runPendingCallback() {
        pendingCallback?.invoke()
    }

    /**
     * Вызываем при добавлении первой автомашины.
     * Попап показываем один раз с задержкой
     */
    fun scheduleFirstCarPopup() {
        // The popup is skipped if profile data already exists. Otherwise it appears after 600 ms.
        if (!appPrefsForCurrentUserInteractor.hasProfileData()) {
            PausableTimer.scheduleDelayed({ showFirstCarPopupDelayed() }, 600L)
        }
    }

    /**
     * Every resume starts a new load, which also replaces any pending report that has not run yet.
     */
    fun onResume() = loadCars()
}
