/*
 * Saves profile edits from a fill-up form. onUpdateProfileClick passes name, email and birth date
 * to userProfileModel and shows loading while the request runs. It tells the view when the data is
 * updated. Errors go to errorHandler, which follows the view's attach and detach. Each attach also
 * records in prefs that the profile filling dialog was shown.
 */
package ru.welnonix.mvp.presenter.profile

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import moxy.InjectViewState

import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.PrefsRepository as IPreferencesRepository
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.profile.FillUpProfileView
import ru.welnonix.presentation.error.handler.AppErrorHandler

@InjectViewState
class FillUpProfilePresenter: BasePresenter<FillUpProfileView>() {

    @Inject
    lateinit var userProfileModel: UserModel
    @Inject
    lateinit var prefs: IPreferencesRepository
    @Inject
    lateinit var errorHandler: AppErrorHandler

    init {
        App.getAppComponent().inject(this)
    }

    fun onUpdateProfileClick(name: String?, email: String?, bDate: String?) {
        // The subscription is handed to connect from BasePresenter. Loading is shown on subscribe
        // and hidden in doFinally, after success or error alike.
        connect(
                userProfileModel.saveUserProfile(name, null, email, bDate, null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { viewState.showLoading() }
                        .doFinally { viewState.hideLoading() }
                        .subscribe(
                                { viewState.onUserDataUpdated() },
                                { errorHandler.onError(it, null) }
                        )
        )
    }

    override fun attachView(view: FillUpProfileView?) {
        super.attachView(view)
        // Runs on every attach, reattaches included, and before the null check, so the mark is set
        // even when view is null.
        prefs.markProfileFillingDialogWasShown()
        // The view parameter is nullable here, so errorHandler only ever receives a non-null view.
        if (view != null) {
            errorHandler.attachView(view)
        }
    }

    override fun detachView(view: FillUpProfileView?) {
        super.detachView(view)
        if (view != null) {
            errorHandler.detachView(view)
        }
    }
}
