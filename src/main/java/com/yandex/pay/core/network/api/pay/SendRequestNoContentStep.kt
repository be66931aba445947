/*
 * Executes a request whose successful response carries no content, and reports the outcome as a
 * Result through runCatching.
 */
package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.decodeFromJson

internal class SendRequestNoContentStep(
    private val impl: YPayApiImpl,
) {

    /**
     * A successful response yields Unit without reading the body, and any exception thrown below
     * becomes a failed Result.
     */
    suspend operator fun invoke(request: Request): Result<Unit> = runCatching {
        impl.networkFacade.executeRequest(
            request,
            impl.networkName,
        ).let { response ->
            if (!response.isSuccessful) {
                // Unlike the polling senders, this one requires a body only on failure, where it
                // is decoded into API error details.
                val body = response.responseBody
                    ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
                throw NetworkException.YPayApiException(
                    requestId = response.requestId,
                    details = impl.serializer
                        .decodeFromJson<Payload<YPayApiErrorDetails>>(body.string())
                        .data,
                    code = response.responseCode,
                    requestName = response.requestName,
                )
            }
        }
    }
}
