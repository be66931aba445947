package ru.welnonix.data.network.source

import app.network.api.ActionLogApi
import io.reactivex.Observable

class ActionLogRemoteDataSource(private val loggingApi: ActionLogApi) {

    /**
     * No scheduler is set here; the caller chooses where it subscribes.
     */
    fun sendActionLogs(actionLogList: List<*>) : Observable<*> {
        return loggingApi.postActionLogs(actionLogList)
    }
}
