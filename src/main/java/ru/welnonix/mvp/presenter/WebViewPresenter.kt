/*
 * Fetches the HTML held by the injected data repository and passes it straight to the view's
 * showHtml. Injection happens in init, so the repository is set before showHtml can run.
 */
package ru.welnonix.mvp.presenter

import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.DataRepository
import ru.welnonix.mvp.view.WebViewMvpView

@InjectViewState
class WebViewPresenter : MvpPresenter<WebViewMvpView>() {

    @Inject
    lateinit var dataRepository: DataRepository

    init {
        App.getAppComponent().inject(this)
    }

    fun showHtml() = viewState.showHtml(dataRepository.getHtml())
}
