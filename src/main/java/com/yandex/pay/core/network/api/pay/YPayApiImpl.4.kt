package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.common.NetworkFacade
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.GetMerchantIdResponseDto
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.models.cashback.ButtonCashbackDto
import com.yandex.pay.core.network.models.cashback.v1.CashbackRequestDto
import com.yandex.pay.core.network.models.cashback.v1.CashbackResponseDto
import com.yandex.pay.core.network.models.cashback.v2.CashbackBatchRequestDto
import com.yandex.pay.core.network.models.cashback.v2.CashbackBatchResponseDto
import com.yandex.pay.core.network.models.GetMerchantIdByUrlRequestDto
import com.yandex.pay.core.network.request.cashback.ButtonCashbackRequest
import com.yandex.pay.core.network.request.cashback.CashbackBatchRequest
import com.yandex.pay.core.network.request.cashback.CashbackRequest
import com.yandex.pay.core.network.request.transaction.GetMerchantIdByUrlRequest
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.Serializer

// Each call sends its request through the network facade and decodes the
// response body into its result type; error responses are decoded into
// YPayApiErrorDetails and thrown as YPayApiException.
internal class YPayApiImpl internal constructor(
    private val networkFacade: NetworkFacade,
    private val serializer: Serializer,
    private val networkName: NetworkName,
) : YPayApi {

    override suspend fun getButtonCashback(request: ButtonCashbackRequest): Result<ButtonCashbackDto> =
        executeRequest(
            request = request,
        ) {
            // runCatching turns every exception thrown here, including the two built above and any
            // decode error, into a failed Result instead of letting it escape.
            runCatching {
                val response = networkFacade.executeRequest(it, networkName)
                // The body is checked before the status, so a failed response with no body ends as
                // EmptyBodyException rather than YPayApiException.
                val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                )
                // On failure the same body is decoded as an error payload instead of the result
                // type. The throw leaves the block, so the body is read only once on either path.
                if (!response.isSuccessful) {
                    throw NetworkException.YPayApiException(
                        requestName = response.requestName,
                        requestId = response.requestId,
                        responseCode = response.responseCode,
                        error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
                    )
                }
                // Only the data field of the payload wrapper is returned.
                serializer.decodeFromJson<Payload<ButtonCashbackDto>>(responseBody.string()).data
            }
        }

    /**
     * Unlike getButtonCashback, this takes the raw DTO and wraps it in its request type. The same
     * empty-body, error and success steps follow.
     */
    override suspend fun getCashback(request: CashbackRequestDto) = executeRequest(
        request = CashbackRequest(request),
    ) {
        runCatching {
            val response = networkFacade.executeRequest(it, networkName)
            val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                requestName = response.requestName,
                requestId = response.requestId,
            )
            if (!response.isSuccessful) {
                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    responseCode = response.responseCode,
                    error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
                )
            }
            serializer.decodeFromJson<Payload<CashbackResponseDto>>(responseBody.string()).data
        }
    }


    override suspend fun getCashbackBatch(request: CashbackBatchRequestDto) = executeRequest(
        request = CashbackBatchRequest(request),
    ) {
        runCatching {
            val response = networkFacade.executeRequest(it, networkName)
            val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                requestName = response.requestName,
                requestId = response.requestId,
            )
            if (!response.isSuccessful) {
                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    responseCode = response.responseCode,
                    error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
                )
            }
            serializer.decodeFromJson<Payload<CashbackBatchResponseDto>>(responseBody.string()).data
        }
    }

    override suspend fun getMerchantIdByUrl(request: GetMerchantIdByUrlRequestDto) = executeRequest(
        request = GetMerchantIdByUrlRequest(request),
    ) {
        runCatching {
            val response = networkFacade.executeRequest(it, networkName)
            val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                requestName = response.requestName,
                requestId = response.requestId,
            )
            if (!response.isSuccessful) {
                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    responseCode = response.responseCode,
                    error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
                )
            }

            serializer.decodeFromJson<Payload<GetMerchantIdResponseDto>>(responseBody.string()).data
        }
    }

}
