/*
 * Loads the user's cars and sends them to the view. It may also show the first-car popup once. All
 * three entry points call updateCarsList, and only onNewCarAdded passes true, the one case where
 * the popup can fire. Each request goes through connect, the result is delivered on the main
 * thread, and any error goes to errorHandler.
 */
package ru.welnonix.ui.activity.profile.cars

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.model.api.api_interface.IUserCarModel
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.util.RxUtil

@InjectViewState
class ProfileCarsPresenter : BasePresenter<ProfileCarsMvpView>() {
    @Inject
    lateinit var carModel: IUserCarModel
    @Inject
    lateinit var errorHandler: AppErrorHandler
    @Inject
    lateinit var prefs: PrefsRepository

    init {
        // Injection runs in init, so the lateinit fields are set before any method can use them.
        App.getAppComponent().inject(this)
    }

    fun deleteCar() = updateCarsList(false)
    fun onNewCarAdded() = updateCarsList(true)

    fun onResume() = updateCarsList(false)

    fun updateCarsList(isFromCarAdding: Boolean) {
        connect(carModel.getCars()
            .doOnSuccess {
                val shownFlag = prefs.wasFirstUserCarPopupShown()
                // For example, when the first car is added, the flag is false, the list size is 1
                // and the flag passed is true, so the popup runs after 600. Saving the flag keeps
                // it from firing again.
                if (shownFlag.not() && it != null && it.size == 1 && isFromCarAdding) {
                    RxUtil.runAfterDelay(Runnable {
                        viewState.showFirstCarPopup()
                        prefs.setFirstUserCarPopupShown(true)
                    }, 600)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Null entries are dropped, and a null list is passed on as null.
                viewState.onCarListUpdated(it?.filterNotNull())
            }, {
                errorHandler.onError(it, null)
            })
        )
    }
}
