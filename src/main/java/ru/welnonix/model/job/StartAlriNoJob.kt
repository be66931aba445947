/*
 * A scheduled job that asks the injected IAlriNoModel to schedule its work; companion helpers
 * queue an exact one-off request under the job's tag and cancel it by the returned id.
 */
package ru.welnonix.model.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest

import javax.inject.Inject

import ru.welnonix.App
import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel
import ru.welnonix.util.Logger2

class StartAlriNoJob @Inject constructor() : Job() {
    @Inject
    lateinit var alriNoModel: IAlriNoModel

    init {
        App.getAppComponent().inject(this)
    }

    override fun onRunJob(params: Job.Params): Job.Result {
        Logger2.i(TAG, "Run start tech works job")
        alriNoModel.scheduleAlriNo()
        // Always reports SUCCESS, whatever scheduleAlriNo does.
        return Job.Result.SUCCESS
    }

    companion object {
        /**
         * MyJobCreator builds this job only when a request carries this exact tag.
         */
        const val TAG = "StartAlriNoJob"

        fun scheduleExactJob(startAtMs: Long): Int {
            val builder = JobRequest.Builder(TAG)
            builder.setExact(startAtMs)
            // schedule() returns the job id that cancelJob later expects.
            return builder.build().schedule()
        }

        fun cancelJob(jobId: Int) {
            JobManager.instance().cancel(jobId)
        }
    }
}
