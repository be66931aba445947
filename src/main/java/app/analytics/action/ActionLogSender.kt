package app.analytics.action

import io.reactivex.Observable
import ru.welnonix.data.network.source.ActionLogRemoteDataSource

internal class ActionLogSender(
        private val dataSource: ActionLogRemoteDataSource
) {

    /**
     * Pass-through: the whole list goes to the data source in one call.
     */
    fun sendActionLogs(actionLogList: List<ActionLog>): Observable<*> =
            dataSource.sendActionLogs(actionLogList)

}
