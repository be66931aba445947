package ru.welnonix.common.job

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import ru.welnonix.common.logging.local.Logger
import app.alrino.AlriNoInteractor

@HiltWorker
class StartAlriNoJob @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val alriNoInteractor: AlriNoInteractor,
) : Worker(context, workerParams) {

    /**
     * Reports success whenever scheduleAlriNo returns (at the works start it shows the works dialog), so WorkManager never retries this job; an
     * exception from the interactor is not caught here.
     */
    override fun doWork(): Result {
        Logger.i("Run start tech works job")
        alriNoInteractor.scheduleAlriNo()
        return Result.success()
    }
}
