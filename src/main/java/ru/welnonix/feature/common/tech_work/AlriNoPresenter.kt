/*
 * Drives the tech-work dialog. On each view attach it restarts a one-minute remote logging timer
 * and shows either the interactor's current tech work or the unavailable-servers state. It then
 * subscribes to tech-work updates and dismiss events. Stream results are observed on the main
 * thread before they reach viewState.
 */
package ru.welnonix.feature.common.tech_work

import schedulers.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.util.concurrent.TimeUnit

import moxy.InjectViewState

import ru.welnonix.common.analytics.event.tech_works.AlriNoScreenViewEvent
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.domain.model.alrino.AlriNo
import ru.welnonix.feature.base.BasePresenter

import app.alrino.AlriNoInteractor
import app.analytics3.AnalyticsLogger
import rx.android.scheduler.MainThreadSchedulers
import javax.inject.Inject

@InjectViewState
class AlriNoPresenter @Inject constructor(
    private val alriNoInteractor: AlriNoInteractor,
    private val analytics: AnalyticsLogger
) : BasePresenter<AlriNoView>() {
    private var unavailableServers: Boolean = false
    /**
     * Starts as an already-disposed handle, so disposing it before any timer exists does nothing.
     */
    private var refreshDisposable: Disposable = Disposables.disposed()

    override fun attachView(view: AlriNoView) {
        super.attachView(view)
        startRefreshTimer()
        showCurrentTechWork()
        subscribeToTechWorkUpdates()
        subscribeToDismissEvents()
    }

    fun setUnavailableServers(isUnavailableServers: Boolean) {
        unavailableServers = isUnavailableServers
    }

    /**
     * When tech work is present the flag is ignored; when there is neither tech work nor the flag,
     * the dialog closes at once.
     */
    private fun showCurrentTechWork() {
        val techWork = alriNoInteractor.alriNo

        if(techWork != null) {
            viewState.updateDialogState(false)
            viewState.showTechWork(techWork)
            // Tech work that exists but is no longer active is drawn, then closed straight away.
            closeIfNoTechWork()
            sendScreenViewEvent(false, techWork)
        } else if(unavailableServers) {
            viewState.updateDialogState(true)
            sendScreenViewEvent(true)
        } else {
            Logger.e("null tech work!")
            viewState.closeDialog()
        }
    }

    private fun closeIfNoTechWork() {
        if (!alriNoInteractor.isAlriNoActive) {
            Logger.d("null tech work!")
            viewState.closeDialog()
        }
    }

    private fun sendScreenViewEvent(
        isByUnavailableServer: Boolean,
        techWork: AlriNo? = null
    ) {
        // Skips the event in exactly the case closeIfNoTechWork has just closed. The
        // unavailable-servers call passes no tech work, so it always logs.
        if (techWork != null && !alriNoInteractor.isAlriNoActive) {
            return
        }
        analytics.logOrder(
            AlriNoScreenViewEvent(
                isByUnavailableServer,
                techWork
            )
        )
    }

    private fun subscribeToDismissEvents() {
        val disposable = alriNoInteractor.statusStream
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe { viewState.closeDialog() }
        connect(disposable)
    }

    private fun subscribeToTechWorkUpdates() {
        val disposable = alriNoInteractor.worksStream
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe({ techWork ->
                viewState.showTechWork(techWork)
            }, { e ->
                Logger.e(e)
            })
        connect(disposable)
    }

    private fun startRefreshTimer() {
        // Disposing first stops a repeated attachView from leaving two timers running.
        refreshDisposable.dispose()
        // interval emits for the first time after one minute, then every minute until stopRefresh.
        refreshDisposable = Observable.interval(REFRESH_INTERVAL_MINUTES, TimeUnit.MINUTES)
            .subscribeOn(SchedulerProvider.io())
            .subscribe { RemoteLogger.logAlriNo() }
    }

    fun stopRefresh() = refreshDisposable.dispose()

    private companion object {
        const val REFRESH_INTERVAL_MINUTES = 1L
    }

}
