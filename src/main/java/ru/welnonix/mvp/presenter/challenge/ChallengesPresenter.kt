/*
 * Shows the challenge list and keeps single challenges up to date. Each onStart call reloads the
 * list. It first shows a loader and an initial list, then the filled-up list from ChallengeModel.
 * A state-notifier subscription made on first attach pushes single updates. The error handler is
 * bound to each attached view and released on detach.
 */
package ru.welnonix.mvp.presenter.challenge

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.mvp.model.model_interface.ChallengeModel
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.ChallengesView
import ru.welnonix.presentation.error.handler.AppErrorHandler

@InjectViewState
class ChallengesPresenter : BasePresenter<ChallengesView>() {

    @Inject
    lateinit var challengeModel: ChallengeModel

    @Inject
    lateinit var profileModel: UserModel

    @Inject
    lateinit var resource: ResourceManager

    @Inject
    lateinit var errorHandler: AppErrorHandler

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * doOnSubscribe runs at subscription time, so the initial list appears before any result
     * arrives. Both the success and error paths hide the loader.
     */
    private fun loadChallenges() {
        connect(
            challengeModel.prepareFilledUpChallenges()
                .doOnSubscribe {
                    viewState.showLoading()
                    viewState.onLoaded(challengeModel.prepareInitialList())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { challenges ->
                        viewState.hideLoading()
                        viewState.onLoaded(challenges)
                    },
                    { error ->
                        viewState.hideLoading()
                        errorHandler.onError(error, null)
                    })
        )
    }

    /**
     * This is subscribed once for the presenter's lifetime, not per onStart, so repeated starts
     * add no extra listeners.
     */
    override fun onFirstViewAttach() {
        connect(
            challengeModel.subscribeToChallengeStateNotifier()
                .subscribe { viewState.onChallengeUpdated(it) }
        )
    }

    fun onStart() {
        loadChallenges()
    }

    /**
     * The error handler receives each attached view and releases it in detachView, so it stays
     * bound to the same view as the presenter.
     */
    override fun attachView(view: ChallengesView?) {
        super.attachView(view)
        view?.let { errorHandler.attachView(it) }
    }

    override fun detachView(view: ChallengesView?) {
        super.detachView(view)
        view?.let { errorHandler.detachView(it) }
    }
}
