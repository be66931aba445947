/*
 * Routes a Request to the Network registered under a NetworkName and runs it on the IO dispatcher.
 * A 403 response triggers logout. The raw Response is then repackaged as a NetworkResponse with
 * the request name, the Request-Id header (empty if absent) and the unread body.
 */
package com.yandex.pay.core.network.common

import androidx.annotation.WorkerThread
import com.yandex.pay.core.auth.repository.IAuthFacade
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext
import okhttp3.Response

internal class NetworkFacade @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val networks: Map<NetworkName, @JvmSuppressWildcards Network>,
    private val authFacade: IAuthFacade
) {

    suspend fun executeRequest(
        request: Request, networkName: NetworkName
    ): NetworkResponse = withContext(dispatchers.io) {
        // An unregistered name throws IllegalStateException; there is no fallback to another
        // network.
        val network = checkNotNull(networks[networkName]) {
            "implementation for $networkName must be provided!"
        }

        network.executeRequest(request).checkSpecificCodes().toNetworkResponse(request.requestName)
    }

    @WorkerThread
    private suspend fun Response.checkSpecificCodes() = apply {
        // The response is still returned after logout, so callers also see the 403.
        if (code == RequestCode.FORBIDDEN.value) {
            authFacade.logout()
        }
    }

    private fun Response.requestId() = header(Header.RequestId.value).orEmpty()

    @WorkerThread
    private fun Response.toNetworkResponse(requestName: String): NetworkResponse = NetworkResponse(
        requestName = requestName,
        requestId = requestId(),
        responseCode = code,
        isSuccessful = isSuccessful,
        responseBody = body
    )
}
