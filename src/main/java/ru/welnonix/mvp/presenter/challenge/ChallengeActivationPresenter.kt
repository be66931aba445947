/*
 * Starts the challenge with the given id. It first logs a click analytics event. An unauthorized
 * user is sent to authorization. Otherwise the activation result from the challenge model goes to
 * the view state, or to the error handler. Dependencies are injected in the initializer, before
 * any other member runs. The error handler is bound to the view on attach and on each activation,
 * and unbound on detach.
 */
package ru.welnonix.mvp.presenter.challenge

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.analytics.analytics_impl.event.ClickEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_interface.ChallengeModel
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor
import ru.welnonix.mvp.view.ChallengeActivationView
import ru.welnonix.presentation.error.handler.AppErrorHandler

@InjectViewState
class ChallengeActivationPresenter : BasePresenter<ChallengeActivationView>() {

    @Inject
    lateinit var analytics: IAnalyticsCommander

    @Inject
    lateinit var challengeModel: ChallengeModel

    @Inject
    lateinit var errorHandler: AppErrorHandler

    @Inject
    lateinit var userRepository: UserRepository

    init {
        App.getAppComponent().inject(this)
    }


    private fun attachToErrorHandler(view: ChallengeActivationView?) {
        // The non-null assertion throws if the view is null.
        errorHandler.attachView(view!!)
    }


    fun onActivateSelectedFor(id: Int, view: ChallengeActivationView?) {
        // Rebinds the handler to the passed view before the request, so that a failure reported
        // through errorHandler reaches this view.
        attachToErrorHandler(view)
        val logEvent: IAnalyticsEvent = ClickEvent()
            .name("challenge_start")
            .put("challenge_id", id.toString())
        analytics.logAppMetricaEvent(logEvent)

        // If the user is not authorized, no loading is shown and no request is made; the view is
        // asked to start authorization instead.
        if (userRepository.isAuthorized()) {
            viewState.showLoading()
            val disposable = challengeModel.activate(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ challenge ->
                    viewState.hideLoading()
                    viewState.closeWithActiveChallenge(challenge)
                }, { err ->
                    viewState.hideLoading()
                    // A ChallengeInteractor.ChallengeError is shown by the view itself; every
                    // other error goes to the shared error handler with a null second argument.
                    if (err is ChallengeInteractor.ChallengeError) {
                        viewState.showActivationError(err)
                    } else {
                        errorHandler.onError(err, null)
                    }
                })
            connect(disposable)
        } else {
            viewState.startAuthorization()
        }
    }

    override fun attachView(view: ChallengeActivationView?) {
        super.attachView(view)
        attachToErrorHandler(view)
    }

    override fun detachView(view: ChallengeActivationView?) {
        super.detachView(view)
        errorHandler.detachView(view!!)
    }
}
