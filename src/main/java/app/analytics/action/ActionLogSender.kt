/*
 * Passes the list of action log records unchanged to the remote data source and returns its
 * Observable, with no logic of its own.
 */
package app.analytics.action

import io.reactivex.Observable
import ru.welnonix.data.network.model.coupon.JsonActionLog
import ru.welnonix.data.network.source.ActionLogRemoteDataSource
import javax.inject.Inject

class ActionLogSender @Inject constructor(
        private val dataSource: ActionLogRemoteDataSource
) {

    fun sendActionLogs(actionLogList: List<JsonActionLog>): Observable<*> =
            dataSource.sendActionLogs(actionLogList)

}
