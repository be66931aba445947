/*
 * Runs the screen shown when authorization must be restarted. On first attach it wipes the stored
 * user data and the saved basket state. Closing logs a "not_authorized" popup event for the
 * current screen, shows a check-connection toast and closes the screen. startNewAuthorization only
 * forwards to the view.
 */
package ru.welnonix.mvp.presenter

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.R
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.RestartAuthorizationMvpView
import ru.welnonix.refactor.interactor.BasketInteractor
import ru.welnonix.util.AnalyticsUtil

@InjectViewState
class RestartAuthorizationPresenter : BasePresenter<RestartAuthorizationMvpView>() {

    @Inject lateinit var userModel: UserModel
    @Inject lateinit var analytics: IAnalyticsCommander
    @Inject lateinit var resourceManager: ResourceManager
    @Inject lateinit var basketInteractor: BasketInteractor

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * In Moxy this runs only for the first view attached, so the data is cleared once per
     * presenter and not again when the view is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        userModel.clearUserData()
        basketInteractor.clearBasketSavedState()
    }

    fun closeRestartAuthorizationScreen() {
        // The event is logged before the toast and the close, so it is recorded with the screen
        // that is still current.
        analytics.logEvent(
                analytics.popupScreenEvent("not_authorized").screen(AnalyticsUtil.getCurrentScreen())
        )
        viewState.showToast(resourceManager.getString(R.string.check_connection_text))
        viewState.closeRestartAuthorizationScreen()
    }

    fun startNewAuthorization() {
        viewState.startNewAuthorization()
    }

}
