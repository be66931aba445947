/*
 * Lets the app-update screen record, through the user repository, that its update dialog was
 * closed when the view reports the screen closing.
 */
package ru.welnonix.mvp.presenter

import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.view.AppVersionNeedUpdateView

@InjectViewState
class AppVersionUpdatePresenter : BasePresenter<AppVersionNeedUpdateView>() {

    init {
        App.getAppComponent().inject(this)
    }

    @Inject
    lateinit var userRepository: UserRepository

    fun onScreenClose() {
        userRepository.setAppUpdateDialogClosed()
    }

}
