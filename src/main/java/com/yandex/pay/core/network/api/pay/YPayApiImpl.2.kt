package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.common.NetworkFacade
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.CheckTrxResponseDto
import com.yandex.pay.core.network.models.CheckoutResponseDto
import com.yandex.pay.core.network.models.ContactsUpdateResponseDto
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.models.tfacodechallenge.TfaCodeChallengeResponseDto
import com.yandex.pay.core.network.polling.PollingStep
import com.yandex.pay.core.network.request.paytoken.CheckoutRequest
import com.yandex.pay.core.network.request.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequest
import com.yandex.pay.core.network.request.tfacodechallenge.split.SplitCheckTfaCodeRequest
import com.yandex.pay.core.network.request.transaction.CheckTransactionRequest
import com.yandex.pay.core.network.request.user.CreateUserContactRequest
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.Serializer

// Network calls for TFA code checks, transaction checks, checkout and contact creation.
// Each one runs the shared executeRequest helper with a block that performs the request
// and decodes the response payload, turning error responses into YPayApiException.
internal class YPayApiImpl(
    private val networkFacade: NetworkFacade,
    private val serializer: Serializer,
    private val networkName: NetworkName,
) : YPayApi {

    override suspend fun checkPrepaymentTfaCode(
        request: PrepaymentCheckTfaCodeRequest,
    ): Result<TfaCodeChallengeResponseDto> = executeRequest(request) {
        // runCatching turns every exception thrown here, including the two thrown on purpose, into
        // Result.failure, so callers see failures only through the returned Result.
        runCatching {
            val response = networkFacade.executeRequest(it, networkName)
            // The body is checked before the status, so an error response with no body fails with
            // EmptyBodyException rather than YPayApiException.
            val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                requestName = response.requestName,
                requestId = response.requestId,
            )

            // Only successful responses are decoded into the expected DTO. Any other response
            // always ends in a thrown exception.
            val body = if (response.isSuccessful()) {
                serializer.decodeFromJson<Payload<TfaCodeChallengeResponseDto>>(responseBody.string())
            } else {
                // If the error body does not decode as Payload<YPayApiErrorDetails>, the decoding
                // exception becomes the failure and no YPayApiException is built.
                val error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())

                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    responseCode = response.responseCode,
                    responseBody = error.data,
                )
            }

            // Callers get the unwrapped data, not the Payload envelope.
            body.data
        }
    }

    /**
     * This follows the same empty-body, decode and error rules as checkPrepaymentTfaCode. Only the
     * request type differs.
     */
    override suspend fun checkSplitTfaCode(
        request: SplitCheckTfaCodeRequest,
    ): Result<TfaCodeChallengeResponseDto> = executeRequest(request) {
        runCatching {
            val response = networkFacade.executeRequest(it, networkName)
            val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                requestName = response.requestName,
                requestId = response.requestId,
            )

            val body = if (response.isSuccessful()) {
                serializer.decodeFromJson<Payload<TfaCodeChallengeResponseDto>>(responseBody.string())
            } else {
                val error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())

                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    responseCode = response.responseCode,
                    responseBody = error.data,
                )
            }

            body.data
        }
    }

    /**
     * The check runs through CheckTransactionPollingBlock, which is given pollingHandler, instead
     * of the single-shot block the other calls use. The handler's PollingStep result decides how
     * polling goes on.
     */
    override suspend fun checkTransaction(
        transactionId: String,
        pollingHandler: suspend (CheckTrxResponseDto) -> PollingStep,
    ): Result<CheckTrxResponseDto> = executeRequest(
        request = CheckTransactionRequest(transactionId, null),
        block = CheckTransactionPollingBlock(pollingHandler, this),
    )

    /**
     * This follows the same rules as the TFA checks but decodes the body into CheckoutResponseDto.
     */
    override suspend fun checkout(
        request: CheckoutRequest,
    ): Result<CheckoutResponseDto> = executeRequest(request) {
        runCatching {
            val response = networkFacade.executeRequest(it, networkName)
            val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                requestName = response.requestName,
                requestId = response.requestId,
            )

            val body = if (response.isSuccessful()) {
                serializer.decodeFromJson<Payload<CheckoutResponseDto>>(responseBody.string())
            } else {
                val error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())

                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    responseCode = response.responseCode,
                    responseBody = error.data,
                )
            }

            body.data
        }
    }

    /**
     * This follows the same rules as the TFA checks but decodes the body into
     * ContactsUpdateResponseDto.
     */
    override suspend fun createContact(
        request: CreateUserContactRequest,
    ): Result<ContactsUpdateResponseDto> = executeRequest(request) {
        runCatching {
            val response = networkFacade.executeRequest(it, networkName)
            val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                requestName = response.requestName,
                requestId = response.requestId,
            )

            val body = if (response.isSuccessful()) {
                serializer.decodeFromJson<Payload<ContactsUpdateResponseDto>>(responseBody.string())
            } else {
                val error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())

                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    responseCode = response.responseCode,
                    responseBody = error.data,
                )
            }

            body.data
        }
    }

}
