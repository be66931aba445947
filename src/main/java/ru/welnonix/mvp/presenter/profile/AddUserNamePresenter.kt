/*
 * Runs the screen where the user enters a name. onSetName saves the name through userModel and
 * shows loading until the save ends. On success it syncs delivery addresses, refreshes the
 * analytics user properties, starts order checking and closes the screen. Errors go to
 * errorHandler, which is attached and detached together with the view. Backing out clears the
 * add-name flag and the user data and returns to the auth screen.
 */
package ru.welnonix.mvp.presenter.profile

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.mvp.model.model_interface.OrdersModel
import ru.welnonix.mvp.model.model_impl.ResourceManager as IResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.profile.AddUserNameView
import ru.welnonix.presentation.error.handler.AppErrorHandler

@InjectViewState
class AddUserNamePresenter : BasePresenter<AddUserNameView>() {
    @Inject
    lateinit var userModel: UserModel

    @Inject
    lateinit var ordersModel: OrdersModel

    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var errorHandler: AppErrorHandler

    @Inject
    lateinit var resourceManager: IResourceManager

    /**
     * The injected fields are filled here, at construction. Reading any of them before injection
     * throws, because they are lateinit.
     */
    init {
        App.getAppComponent().inject(this)
    }

    override fun attachView(view: AddUserNameView) {
        super.attachView(view)
        // errorHandler needs the current view to show errors. detachView removes it again so the
        // handler keeps no stale view.
        errorHandler.attachView(view)
    }

    override fun detachView(view: AddUserNameView) {
        super.detachView(view)
        errorHandler.detachView(view)
    }

    /**
     * Clears the add-name flag before closing, as onBackPressed also does.
     */
    private fun closeScreen() {
        userModel.clearAddNameStartedFlag()
        viewState.closeScreen()
    }

    private fun onNameAddSuccess() {
        userModel.synchronizeDeliveryAddresses()

        analytics.setUserPropertiesFromCurrentAccount()

        ordersModel.startCheckingOrder()
        closeScreen()
    }

    /**
     * Unlike closeScreen, this also wipes the user data, so leaving without a name sends the user
     * back to authentication.
     */
    fun onBackPressed() {
        userModel.clearAddNameStartedFlag()
        userModel.clearUserData()
        viewState.showAuthScreen()
    }

    fun onSetName(name: String) {
        viewState.showLoading()
        // doFinally hides loading after success or error. The subscription is held in disposables
        // from BasePresenter.
        disposables.add(userModel.saveUserProfile(name, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { viewState.hideLoading() }
                .subscribe(
                        { onNameAddSuccess() },
                        { errorHandler.onError(it, null) }
                ))
    }

}
