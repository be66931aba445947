/*
 * Drives the challenge deactivation screen through a Moxy view state. On first attach it loads the
 * active challenges and passes them to the view with position -1. deactivate sends one challenge
 * to ChallengeModel and, on success, reports only that challenge with the list position it came
 * from. Both paths show loading first, hide it before any result or error, and observe results on
 * the main thread.
 */
package ru.welnonix.feature.loyalty.challenge.deactivate

import javax.inject.Inject
import moxy.InjectViewState

import app.feature.interactor.ChallengeModel

import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.domain.interactor.ChallengeInteractor
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.feature.base.BasePresenter

import rx.android.scheduler.MainThreadSchedulers

@InjectViewState
class ChallengeDeactivationPresenter @Inject constructor(
    private val challengeModel: ChallengeModel,
    private val errorHandler: ErrorHandler
) : BasePresenter<DeactivateChallengeView>() {

    fun deactivate(challenge: Challenge, position: Int) {
        viewState.showLoading()
        connect(
            challengeModel
                .deactivate(challenge)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({
                    viewState.hideLoading()
                    viewState.onSuccess(listOf(challenge), position)
                }, {
                    viewState.hideLoading()
                    // Challenge-specific errors go to the view to handle; any other failure goes
                    // to the shared ErrorHandler.
                    if (it is ChallengeInteractor.ChallengeError) {
                        viewState.onError(it)
                    } else {
                        errorHandler.onError(it)
                    }
                }))
    }

    override fun onFirstViewAttach() {
        viewState.showLoading()
        connect(
            challengeModel.getActiveChallenges()
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({
                    viewState.hideLoading()
                    // -1 separates this full list from deactivate's single-item results, which
                    // carry a real position.
                    viewState.onSuccess(it, -1)
                }, {
                    viewState.hideLoading()
                    // Unlike deactivate, this path sends every load failure to the ErrorHandler,
                    // including ChallengeError.
                    errorHandler.onError(it)
                })
        )
    }

}
