/*
 * Schedules the AlriNo dialog from one stored period: while the period is active it shows the
 * dialog and runs a one-minute polling timer, otherwise it enqueues a WorkManager job delayed
 * until the period starts. The repository holds both the period and the enqueued job id. setAlriNo
 * picks a path by comparing the new value with the stored one.
 */
package app.alrino

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import io.reactivex.disposables.Disposables
import repository.TechWorksRepository
import rx.subscribeOnIo
import usecase.GetSystemTimeUseCase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.welnonix.common.job.StartAlriNoJob
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.alrino.AlriNo
import javax.inject.Inject
import javax.inject.Singleton
import dagger.hilt.android.qualifiers.ApplicationContext

@Singleton
class AlriNoSchedulerImpl @Inject constructor(
    private val alriNoRepository: TechWorksRepository,
    @ApplicationContext private val context: Context,
    private val getSystemTimeUseCase: GetSystemTimeUseCase,
    private val alriNoRouter: AlriNoDialogNavigator,
) : AlriNoInteractor {
    private val statusSubject = PublishSubject.create<Unit>()
    override val statusStream: Observable<Unit> = statusSubject.hide()
    override val isAlriNoActive
        get() = isActive(alriNo)

    private val worksSubject = PublishSubject.create<AlriNo>()
    override val worksStream: Observable<AlriNo> = worksSubject.hide()
    override val alriNo: AlriNo? get() = alriNoRepository.alriNo
    /**
     * Starts disposed so the first pollVisibility call creates the timer.
     */
    private var scheduledJob = Disposables.disposed()

    /**
     * Example: stored X and new null goes to scheduleRetry; stored null saves the new value, even
     * null; new Y unlike X saves and emits Y; new equal to X only reschedules.
     */
    override fun setAlriNo(works: AlriNo?) {
        when {
            works == null && alriNo != null -> scheduleRetry()
            alriNo == null -> replaceSchedule(works)
            works != null && alriNo != works -> updateAndPublish(works)
            else -> resetSchedule()
        }
    }

    override fun cancelWorkJob() {
        alriNoRepository.uuid?.let {
            val info = getWorkManager().getWorkInfoById(it)
            // Cancels unless the lookup has completed and the work is finished; a null WorkInfo
            // also cancels.
            if (!info.isDone || info.get()?.state?.isFinished != true) {
                getWorkManager().cancelWorkById(it)
            }
        }
    }

    override fun scheduleAlriNo() {
        Logger.d("scheduleAlriNo")
        if (isAlriNoActive) {
            showAlriNoWithCheck()
        } else {
            scheduleWorkJob()
        }
    }

    fun saveAlriNo(works: AlriNo?) {
        alriNoRepository.setAlriNo(works)
    }

    private fun updateAndPublish(works: AlriNo) {
        replaceSchedule(works)
        worksSubject.onNext(works)
    }

    private fun getWorkManager() = WorkManager.getInstance(context)

    private fun cancelScheduled() {
        // Only an inactive period with a live timer stops polling and emits on statusStream.
        if (!isActive(alriNo) && !scheduledJob.isDisposed) {
            scheduledJob.dispose()
            statusSubject.onNext(Unit)
        }
    }

    /**
     * scheduleAlriNo runs first, so an active period keeps polling; cancelScheduled then stops a
     * leftover timer once the period is inactive.
     */
    private fun resetSchedule() {
        scheduleAlriNo()
        cancelScheduled()
    }

    private fun scheduleRetry() {
        // After clearing, the delayed reset finds nothing stored, so it cancels the old job and
        // enqueues none.
        saveAlriNo(null)
        getSystemTimeUseCase()
            .subscribeOnIo()
            .delay(10, TimeUnit.SECONDS)
            .subscribe({ onRetryTimeout() }, Logger::e)
    }

    private fun onRetryTimeout() {
        cancelWorkJob()
        resetSchedule()
    }

    private fun scheduleWorkJob() {
        Logger.d("scheduleTechWork $alriNo")
        this.alriNo?.let {
            // The tracked job is cancelled before a new one replaces its id.
            cancelWorkJob()
            enqueueWorkJob(it)
        }
    }

    private fun showAlriNoWithCheck() {
        Logger.d("showAlriNo with check visibility")
        alriNoRouter.showAlriNoDialog()
        pollVisibility()
    }

    private fun pollVisibility() {
        if (scheduledJob.isDisposed) {
            scheduledJob = getSystemTimeUseCase()
                .subscribeOnIo()
                .delay(1, TimeUnit.MINUTES)
                .repeat()
                .doOnError { Logger.e(it) }
                .subscribe({}, {})
        }
    }

    private fun enqueueWorkJob(works: AlriNo) {
        val newTask = OneTimeWorkRequestBuilder<StartAlriNoJob>()
            .setInitialDelay(getMillisUntilStart(works), TimeUnit.MILLISECONDS)
            .build()
        getWorkManager().enqueue(newTask)
        // Stored so cancelWorkJob can cancel this request later.
        alriNoRepository.setUuid(newTask.id)
    }

    private fun replaceSchedule(works: AlriNo?) {
        // The old job is cancelled before the value changes.
        cancelWorkJob()
        saveAlriNo(works)
        resetSchedule()
    }

    companion object {
        private val LOG_TAG = AlriNoSchedulerImpl::class.java.simpleName
    }
}
