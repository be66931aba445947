package ru.welnonix.mvp.presenter.challenge

import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_interface.ChallengeModel
import ru.welnonix.mvp.view.ChallengeCompleteView

@InjectViewState
class ChallengeCompletePresenter : BasePresenter<ChallengeCompleteView>() {

    @Inject
    lateinit var challengeModel: ChallengeModel

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Reports a finished challenge to the challenge model and does not update any view.
     */
    fun onChallengeComplete(id: Int) {
        val disposable = challengeModel.onCompleteChallenge(id)
            .subscribe()
        connect(disposable)
    }
}
