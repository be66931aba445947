/*
 * Presenter for a shake-to-play crowns game. On first attach it loads game info on the io
 * scheduler and shows its info text on the main thread. Each shake calls playGame once, guarded by
 * shakeBlocked, and either shows the prize or routes the error through AppErrorHandler. attachView
 * and detachView forward the view to the error handler, so the handler's getView() follows the
 * presenter's view.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import moxy.InjectViewState

import retrofit2.HttpException

import ru.welnonix.App
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.CrownsGameInteractor
import ru.welnonix.mvp.view.CrownsGameView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.util.RetrofitUtil

@InjectViewState
class CrownsGamePresenter @Inject constructor() : BasePresenter<CrownsGameView>() {

    @Inject
    lateinit var errorHandler: AppErrorHandler

    @Inject
    lateinit var interactor: CrownsGameInteractor

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Set when a shake starts a game request. Only the error path clears it, so after a prize is
     * shown, later shakes are ignored for this presenter instance.
     */
    private var shakeBlocked: Boolean = false

    init {
        App.getAppComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // Failures while loading info are only printed; the view gets no error.
        connect(interactor.getGameInfo()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                io.reactivex.functions.Consumer { value -> viewState.updateInfoText(value.getInfoText()) },
                io.reactivex.functions.Consumer { obj: Throwable -> obj.printStackTrace() }))
    }

    fun onPhoneShake() {
        if (shakeBlocked) return
        shakeBlocked = true
        viewState.showLoading()
        connect(interactor.playGame()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                io.reactivex.functions.Consumer { value ->
                    viewState.hideLoading()
                    viewState.showPrize(value)
                },
                io.reactivex.functions.Consumer { error ->
                    viewState.hideLoading()
                    error.printStackTrace()
                    if (error is HttpException) {
                        // An HTTP error may carry an API body. The nested errorMessage chain picks
                        // its text, and if any step is missing, the generic handler runs.
                        val apiErrorResponse = RetrofitUtil.getApiResponse(error)?.errorMessage
                        if (apiErrorResponse == null) {
                            errorHandler.onError(error, null)
                        } else {
                            val text = apiErrorResponse.errorMessage
                            // The generic handler also runs when getView() is null, meaning no
                            // view took the text, or when showError itself returns null.
                            if (text == null
                                || errorHandler.getView()?.showError(text, null) == null
                            ) {
                                errorHandler.onError(error, null)
                            }
                        }
                    } else {
                        errorHandler.onError(error, null)
                    }
                    shakeBlocked = false
                }))
    }

    override fun attachView(view: CrownsGameView) {
        super.attachView(view)
        errorHandler.attachView(view)
    }

    override fun detachView(view: CrownsGameView) {
        super.detachView(view)
        errorHandler.detachView(view)
    }
}
