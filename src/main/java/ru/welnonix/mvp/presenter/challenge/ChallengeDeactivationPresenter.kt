/*
 * Loads the active challenges once, when the first view attaches. It then deactivates a challenge
 * the user picks. Both results reach the view through onSuccess: the loaded list comes with
 * position -1, and a deactivation comes as a one-item list with its list position. Each request
 * shows loading, moves its result to the main thread and hides loading on success or failure. The
 * error handler follows the view's attach and detach.
 */
package ru.welnonix.mvp.presenter.challenge

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_interface.ChallengeModel
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor
import ru.welnonix.mvp.view.SimpleOneActionView
import ru.welnonix.presentation.error.handler.AppErrorHandler

@InjectViewState
class ChallengeDeactivationPresenter : BasePresenter<SimpleOneActionView<List<Challenge>>>() {

    @Inject
    lateinit var challengeModel: ChallengeModel

    @Inject
    lateinit var errorHandler: AppErrorHandler

    init {
        App.getAppComponent().inject(this)
    }

    override fun attachView(view: SimpleOneActionView<List<Challenge>>?) {
        super.attachView(view)
        // The non-null assertion throws here if the view is null.
        errorHandler.attachView(view!!)
    }

    override fun detachView(view: SimpleOneActionView<List<Challenge>>?) {
        super.detachView(view)
        errorHandler.detachView(view!!)
    }

    override fun onFirstViewAttach() {
        viewState.showLoading()
        val disposable = challengeModel.getActiveChallenges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ challenges ->
                viewState.hideLoading()
                viewState.onSuccess(challenges, -1)
            }, { err ->
                viewState.hideLoading()
                errorHandler.onError(err, null)
            })
        connect(disposable)
    }

    fun onChallengeSelected(challenge: Challenge, position: Int) {
        viewState.showLoading()
        val disposable = challengeModel.deactivate(challenge)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                viewState.hideLoading()
                // The value emitted by deactivate is ignored; the view gets the challenge that was
                // passed in, wrapped in a list, with its position.
                viewState.onSuccess(listOf(challenge), position)
            }, { err ->
                viewState.hideLoading()
                // A ChallengeError goes to the view's own onError; every other error goes to the
                // shared error handler.
                if (err is ChallengeInteractor.ChallengeError) {
                    viewState.onError(err)
                } else {
                    errorHandler.onError(err, null)
                }
            })
        connect(disposable)
    }
}
