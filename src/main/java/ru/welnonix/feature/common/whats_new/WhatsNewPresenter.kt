/*
 * Loads the feature list from WhatsNewInteractor once, when Moxy attaches the first view. It
 * forwards the list to the view on the main thread, and a failure is only logged under the class
 * tag. The interactor is injected in init, before onFirstViewAttach can use it. The single
 * subscription is kept so onDestroy can dispose of it.
 */
package ru.welnonix.feature.common.whats_new

import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.welnonix.domain.interactor.WhatsNewInteractor
import ru.welnonix.App
import whatsnew.WhatsNewView
import logging.ErrorLogger
import helpers.RxDisposableHelper
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

@InjectViewState
class WhatsNewPresenter : MvpPresenter<WhatsNewView>() {

    companion object {
        private val TAG: String = WhatsNewPresenter::class.java.simpleName
    }

    init {
        App.getAppComponent().inject(this)
    }

    private var subscription: Disposable? = null

    @Inject
    lateinit var whatsNewInteractor: WhatsNewInteractor

    override fun onDestroy() {
        super.onDestroy()

        // The safe call also covers a presenter destroyed before any view attached, when
        // subscription is still null.
        if (RxDisposableHelper.isActive(subscription)) {
            subscription?.dispose()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // onFirstViewAttach runs once per presenter, so the list is requested once even when views
        // reattach.
        subscription = whatsNewInteractor.getFeatures()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { f: List<String> -> deliverFeatures(this, f) },
                { e: Throwable -> logError(e) }
            )
    }

    private fun deliverFeatures(presenter: WhatsNewPresenter, features: List<String>) {
        // Going through viewState lets Moxy hold the command for views that are detached at the
        // moment it arrives.
        presenter.viewState.showFeatures(features)
    }

    private fun logError(e: Throwable) {
        ErrorLogger.log(e, TAG)
    }
}
