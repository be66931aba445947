package ru.welnonix.model.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MyJobCreator @Inject constructor() : JobCreator {

    override fun create(tag: String): Job? {
        // Only StartAlriNoJob is built here; any other tag yields null.
        return when (tag) {
            StartAlriNoJob.TAG -> StartAlriNoJob()
            else -> null
        }
    }
}
