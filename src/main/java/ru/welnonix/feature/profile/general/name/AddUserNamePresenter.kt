/*
 * Saves the name from the registration screen as the user's profile and, on success, finishes
 * registration. saveUserName shows the loader, saves with email, birth date and phone set to null,
 * and observes the result on the main thread. It hides the loader when the request ends, either
 * way. On success it finishes registration; on error it passes the failure to AppErrorHandler,
 * which is attached to and detached from the view together with the presenter. logoutAndShowAuth
 * clears registration state, logs out and sends the view to authentication.
 */
package ru.welnonix.feature.profile.general.name

import username.AddUserNameView
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.domain.interactor.UserInteractor
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.domain.interactor.OrdersInteractor
import ru.welnonix.App
import ru.welnonix.common.error.handler.AppErrorHandler
import ru.welnonix.feature.base.BasePresenter
import schedulers.MainThreadScheduler
import analytics.AnalyticsTracker

@InjectViewState
class AddUserNamePresenter : BasePresenter<AddUserNameView>() {

    @Inject
    lateinit var userInteractor: UserInteractor

    @Inject
    lateinit var preferences: ResourceManager

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var ordersInteractor: OrdersInteractor

    @Inject
    lateinit var errorHandler: AppErrorHandler

    init {
        // Injection runs in init, so every lateinit field is set before attachView or any other
        // method uses it.
        App.getComponent().inject(this)
    }

    override fun attachView(view: AddUserNameView) {
        super.attachView(view)
        // Keeps the error handler bound to the same view as the presenter.
        errorHandler.attachView(view)
    }

    override fun detachView(view: AddUserNameView) {
        super.detachView(view)
        errorHandler.detachView(view)
    }

    fun saveUserName(name: String) {
        viewState.showLoading()
        // The subscription is kept in the disposables collection from BasePresenter.
        disposables.add(
            userInteractor.saveUserProfile(name,
                    email = null,
                    birthDate = null,
                    phone = null)
                .observeOn(MainThreadScheduler.mainThread())
                .doFinally { viewState.hideLoading() }
                .subscribe({ finishRegistration() }, { throwable ->
                    errorHandler.onError(throwable!!)
                })
        )
    }

    fun logoutAndShowAuth() {
        userInteractor.clearRegistrationState()
        userInteractor.logout()
        viewState.showAuthScreen()
    }

    private fun finishRegistration() {
        // Marks the profile complete, records the registration and starts order checking, then
        // clears registration state and closes the screen.
        userInteractor.markProfileCompleted()
        analytics.trackRegistration()
        ordersInteractor.startCheckingOrder()
        completeAndClose()
    }

    private fun completeAndClose() {
        userInteractor.clearRegistrationState()
        viewState.closeScreen()
    }
}
