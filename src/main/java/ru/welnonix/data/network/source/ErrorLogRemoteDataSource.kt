/*
 * Sends one application error report with the user's token through ClientErrorLogApi and returns
 * that Completable directly, with no mapping or scheduling added.
 */
package ru.welnonix.data.network.source

import app.network.api.ClientErrorLogApi
import io.reactivex.Completable
import ru.welnonix.data.network.model.log.ApplicationErrorModel

class ErrorLogRemoteDataSource(private val loggingApi: ClientErrorLogApi) {

    fun sendErrorLog(userToken: String, errorModel: ApplicationErrorModel) : Completable {
        return loggingApi.postClientError(userToken, errorModel)
    }
}
