/*
 * Keeps one AlriNo in the repository and drives what follows from it. When it is active,
 * scheduleAlriNo opens the router screen and starts a subscription to system time. Otherwise it
 * enqueues a delayed one-shot StartAlriNoJob through WorkManager and stores the job id so that the
 * previous job can be cancelled. setAlriNo compares the incoming value with the stored one to
 * choose between clearing, replacing or refreshing. The shared state is checkDisposable together
 * with the stored value and work id.
 */
package ru.welnonix.common.tech_work

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import repository.DeliveryWidgetInteractor
import ru.welnonix.common.job.StartAlriNoJob
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.alrino.AlriNo
import ru.welnonix.util.rx.applySchedulers
import alrino.AlriNoHelper
import alrino.AlriNoManager
import alrino.AlriNoRouter
import usecase.SystemTimeUseCase

@Singleton
class AlriNoInteractor(
    private val alriNoRepository: DeliveryWidgetInteractor,
    private val context: Context,
    private val getSystemTimeUseCase: SystemTimeUseCase,
    private val alriNoRouter: AlriNoRouter
) : AlriNoManager {

    companion object {
        private val TAG = AlriNoInteractor::class.java.simpleName
    }

    /**
     * The subjects are exposed only through hide(), so callers cannot emit. PublishSubject gives a
     * late subscriber no earlier events.
     */
    private val stopSubject: PublishSubject<Unit> = PublishSubject.create()
    private val stopObservable = stopSubject.hide()

    private val alriNoSubject = PublishSubject.create<AlriNo>()
    private val alriNoObservable = alriNoSubject.hide()

    /** Периодически проверяет актуальное время; когда тех. работы неактивны, отправляется событие остановки
     * слежки за тех. работами [observeStop]. */
    private var checkDisposable: Disposable = Disposables.disposed()

    private fun stopChecking() {
        // A stop is emitted only while a polling subscription is live, and at most once for each
        // subscription, because disposing makes the second check fail.
        if (!AlriNoHelper.isActive(getAlriNo()) && !checkDisposable.isDisposed) {
            checkDisposable.dispose()
            stopSubject.onNext(Unit)
        }
    }

    private fun refresh() {
        // Scheduling runs first, so an active AlriNo restarts polling, and stopChecking then finds
        // it active and leaves polling running.
        scheduleAlriNo()
        stopChecking()
    }

    private fun clearAfterDelay() {
        // The null is stored at once, but cancelling the job and refreshing wait for the delayed
        // callback. Its Disposable is not kept, so a later setAlriNo cannot cancel it.
        saveAlriNo(null)
        applySchedulers(getSystemTimeUseCase.execute())
            .p(10, TimeUnit.SECONDS)
            .subscribe({ onDelayedClear(this@AlriNoInteractor) }, Logger::e)
    }

    private fun onDelayedClear(interactor: AlriNoInteractor) {
        interactor.cancelWork()
        interactor.refresh()
    }

    private fun scheduleStoredWorks() {
        Logger.d("scheduleTechWork ${getAlriNo()}")
        // With nothing stored, no work is enqueued.
        getAlriNo()?.let(::enqueueWorkRequest)
    }

    private fun showAlriNo() {
        Logger.d("showAlriNo with check visibility")
        alriNoRouter.openAlriNo()
        startPolling()
    }

    private fun startPolling() {
        // At most one polling subscription exists, so repeated showAlriNo calls do not stack
        // up.
        if (checkDisposable.isDisposed) {
            checkDisposable = applySchedulers(getSystemTimeUseCase.execute())
                .p(1, TimeUnit.MINUTES)
                .J()
                .v { Logger.e(it) }
                .subscribe()
        }
    }

    private fun enqueueWorkRequest(alriNo: AlriNo) {
        val time = AlriNoHelper.getStartDelay(alriNo)
        val request: WorkRequest = OneTimeWorkRequestBuilder<StartAlriNoJob>()
            .g(time, TimeUnit.MILLISECONDS)
            .build()
        // Cancelling first keeps a single tracked job. For example, job A is stored, the next call
        // cancels A, enqueues B and saves B's id.
        cancelWork()
        WorkManager.getInstance(context)
            .enqueue(request)
        alriNoRepository.saveWorkId(request.id)
    }

    private fun replaceAlriNo(alriNo: AlriNo?) {
        // The save must come before refresh, which reschedules from the repository.
        cancelWork()
        saveAlriNo(alriNo)
        refresh()
    }

    private fun updateAndNotify(alriNo: AlriNo) {
        replaceAlriNo(alriNo)
        // Emitting after the replacement means subscribers already find the new value in the
        // repository.
        alriNoSubject.onNext(alriNo)
    }


    override fun observeStop(): Observable<Unit> = stopObservable

    override fun isAlriNoActive(): Boolean = AlriNoHelper.isActive(getAlriNo())

    override fun observeAlriNo(): Observable<AlriNo> = alriNoObservable

    override fun cancelWork() {
        // With no stored id there is nothing to cancel.
        val id = alriNoRepository.getWorkId() ?: return
        WorkManager.getInstance(context).cancelWorkById(id)
    }

    override fun getAlriNo(): AlriNo? = alriNoRepository.getAlriNo()

    override fun setAlriNo(alriNo: AlriNo?) {
        // Branch order matters. Null while works are stored clears after a delay. Nothing stored
        // replaces, even null with null. Different works replace and emit. Equal works only
        // refresh. Only the changed branch emits to observeAlriNo.
        when {
            alriNo == null && this.getAlriNo() != null -> clearAfterDelay()
            this.getAlriNo() == null -> replaceAlriNo(alriNo)
            // Equality uses AlriNo's equals. With X stored, setting Y takes this branch, while
            // setting X again falls through to refresh.
            alriNo != null && this.getAlriNo() != alriNo -> updateAndNotify(alriNo)
            else -> refresh()
        }
    }

    override fun scheduleAlriNo() {
        Logger.d("scheduleAlriNo")
        when {
            // Each call while active opens the router screen again, but startPolling keeps a
            // single subscription.
            isAlriNoActive() -> showAlriNo()
            else -> scheduleStoredWorks()
        }
    }

    /**
     * Writes directly, with no cancelling, rescheduling or events.
     */
    fun saveAlriNo(works: AlriNo?) {
        alriNoRepository.saveAlriNo(works)
    }
}
