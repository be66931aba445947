/*
 * Forwards a list of action log entries to ActionLogApi's post call and returns its Observable
 * unchanged, with no mapping or scheduling added.
 */
package ru.welnonix.data.network.source

import app.network.api.ActionLogApi
import io.reactivex.Observable
import ru.welnonix.data.network.model.coupon.JsonActionLog

class ActionLogRemoteDataSource(private val loggingApi: ActionLogApi) {

    fun sendActionLogs(actionLogList: List<JsonActionLog>) : Observable<*> {
        return loggingApi.postActionLogs(actionLogList)
    }
}
