package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.common.NetworkFacade
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.ContactsUpdateResponseDto
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.models.StartTrxRequestDto
import com.yandex.pay.core.network.models.StartTrxResponseDto
import com.yandex.pay.core.network.models.SyncUserCardRequestDto
import com.yandex.pay.core.network.models.UserCardDto
import com.yandex.pay.core.network.models.UserSettingsResponseDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.cardbinding.SyncUserCardRequest
import com.yandex.pay.core.network.request.paytoken.ValidatePaymentSheetRequest
import com.yandex.pay.core.network.request.transaction.SetUserSettingsRequest
import com.yandex.pay.core.network.request.transaction.StartTransactionRequest
import com.yandex.pay.core.network.request.user.UpdateUserContactRequest
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.Serializer
import kotlinx.coroutines.delay

/**
 * Sends each request through networkFacade under networkName and returns Result values. Success
 * bodies decode as Payload of the response type, and error bodies as Payload of
 * YPayApiErrorDetails.
 */
internal class YPayApiImpl(
    private val networkFacade: NetworkFacade,
    private val serializer: Serializer,
    private val networkName: NetworkName,
) : YPayApi {

    override suspend fun setUserSettings(
        request: SetUserSettingsRequest
    ): Result<UserSettingsResponseDto> = executeRequest(request) {
        try {
            val response = networkFacade.executeRequest(it, networkName)
            // A missing body fails the call even when the status is successful, because neither
            // branch below can run without one.
            val responseBody = response.responseBody
                ?: throw NetworkException.EmptyBodyException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                )
            if (response.isSuccessful) {
                val responseContent = serializer
                    .decodeFromJson<Payload<UserSettingsResponseDto>>(responseBody.string())
                Result.success(responseContent.data)
            } else {
                // A non-success body is read as an error payload. If it does not decode, the
                // serializer's exception becomes the failure instead of YPayApiException.
                val errorContent = serializer
                    .decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())
                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    responseCode = response.responseCode,
                    error = errorContent.data,
                )
            }
        } catch (throwable: Throwable) {
            // Every throwable from the request, the body check or decoding becomes a failed
            // Result, so this block always returns a Result and never throws.
            Result.failure(throwable)
        }
    }

    override suspend fun startTransaction(
        checkoutOrderId: String,
        requestDto: StartTrxRequestDto
    ): Result<StartTrxResponseDto> {
        // Built here from checkoutOrderId and requestDto, unlike the methods that take a ready
        // request.
        val request = StartTransactionRequest(checkoutOrderId, requestDto)
        return executeRequest(request) {
            try {
                val response = networkFacade.executeRequest(it, networkName)
                val responseBody = response.responseBody
                    ?: throw NetworkException.EmptyBodyException(
                        requestName = response.requestName,
                        requestId = response.requestId,
                    )
                if (response.isSuccessful) {
                    val responseContent = serializer
                        .decodeFromJson<Payload<StartTrxResponseDto>>(responseBody.string())
                    Result.success(responseContent.data)
                } else {
                    val errorContent = serializer
                        .decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())
                    throw NetworkException.YPayApiException(
                        requestName = response.requestName,
                        requestId = response.requestId,
                        responseCode = response.responseCode,
                        error = errorContent.data,
                    )
                }
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    /**
     * При необходимости, запросы к синхронизации карты выполняются несколько раз в разное время
     */
    override suspend fun syncCard(requestData: SyncUserCardRequestDto): Result<UserCardDto> =
        syncCardWithAttempts(request = SyncUserCardRequest(requestData), attemptsLeft = SYNC_RETRY_COUNT)

    /**
     * Повторяет запрос N раз, пока не будет успех или пока не кончится количество попыток
     */
    private suspend fun syncCardWithAttempts(request: Request, attemptsLeft: Int): Result<UserCardDto> {
        // The same request object is resent on every retry.
        val requestResult = executeRequest(request) {
            try {
                val response = networkFacade.executeRequest(it, networkName)
                val responseBody = response.responseBody
                    ?: throw NetworkException.EmptyBodyException(
                        requestName = response.requestName,
                        requestId = response.requestId,
                    )
                if (response.isSuccessful) {
                    val responseContent = serializer
                        .decodeFromJson<Payload<UserCardDto>>(responseBody.string())
                    Result.success(responseContent.data)
                } else {
                    val errorContent = serializer
                        .decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())
                    throw NetworkException.YPayApiException(
                        requestName = response.requestName,
                        requestId = response.requestId,
                        responseCode = response.responseCode,
                        error = errorContent.data,
                    )
                }
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }

        return requestResult.recoverCatching {
            // With no attempts left, this round's failure is rethrown so the result stays failed
            // with that error. Any failure is retried, including API errors, empty bodies and
            // decode errors.
            if (attemptsLeft <= 0) { throw requestResult.exceptionOrNull() ?: it }
            delay(SYNC_RETRY_TIMEOUT)
            // getOrThrow turns the nested failure into this block's failure, so the caller sees
            // the error from the last attempt.
            syncCardWithAttempts(request, attemptsLeft - 1).getOrThrow()
        }
    }

    override suspend fun updateContact(request: UpdateUserContactRequest): Result<ContactsUpdateResponseDto> {
        return executeRequest(request) {
            try {
                val response = networkFacade.executeRequest(it, networkName)
                val responseBody = response.responseBody
                    ?: throw NetworkException.EmptyBodyException(
                        requestName = response.requestName,
                        requestId = response.requestId,
                    )
                if (response.isSuccessful) {
                    val responseContent = serializer
                        .decodeFromJson<Payload<ContactsUpdateResponseDto>>(responseBody.string())
                    Result.success(responseContent.data)
                } else {
                    val errorContent = serializer
                        .decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())
                    throw NetworkException.YPayApiException(
                        requestName = response.requestName,
                        requestId = response.requestId,
                        responseCode = response.responseCode,
                        error = errorContent.data,
                    )
                }
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }

    override suspend fun validatePaymentSheet(request: ValidatePaymentSheetRequest): Result<Unit> =
        executeRequest(request, sendRequestNoContent())

    private companion object {
        // Pause in milliseconds before each retry, passed to delay.
        const val SYNC_RETRY_TIMEOUT = 1500L
        // Retries after the first call. With 3 the request is sent up to 4 times, and the waits
        // add up to 3 × 1500 = 4500 ms.
        const val SYNC_RETRY_COUNT = 3
    }
}
