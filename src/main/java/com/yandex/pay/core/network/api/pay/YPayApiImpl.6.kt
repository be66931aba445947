package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.common.NetworkFacade
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.common.NetworkResponse
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.ContactDto
import com.yandex.pay.core.network.models.ContactsResponseDto
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.models.UserInfoDto
import com.yandex.pay.core.network.models.split.SplitPlansRequestDto
import com.yandex.pay.core.network.models.split.SplitPlansResponseDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.split.GetSplitPlansRequest
import com.yandex.pay.core.network.request.user.GetUserContactRequest
import com.yandex.pay.core.network.request.user.GetUserContactsRequest
import com.yandex.pay.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.Serializer

import okhttp3.ResponseBody

/**
 * Implements YPayApi by sending every request through networkFacade to the network named by
 * networkName. Each method decodes the JSON Payload envelope and returns only its data.
 */
class YPayApiImpl(
    private val networkFacade: NetworkFacade,
    private val serializer: Serializer,
    private val networkName: NetworkName,
) : YPayApi {

    override suspend fun getSplitPlans(
        request: SplitPlansRequestDto,
    ): Result<SplitPlansResponseDto> = executeRequest(GetSplitPlansRequest(request)) { req ->
        try {
            val response = networkFacade.executeRequest(req, networkName)

            // The body is read into a string once, before the status check, so the error and
            // success branches decode the same text. An OkHttp body can be consumed only once.
            val bodyString = response.responseBody?.string()
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

            // A missing body is reported as EmptyBodyException even for a failed status, so a
            // bodyless error never becomes YPayApiException.
            if (response.isSuccessful.not()) {
                // If the error body does not parse as Payload<YPayApiErrorDetails>, the
                // serializer's exception is returned instead of YPayApiException.
                val errorPayload =
                    serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(bodyString)
                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    statusCode = response.responseCode,
                    errorDetails = errorPayload.data,
                )
            }

            val payload = serializer.decodeFromJson<Payload<SplitPlansResponseDto>>(bodyString)

            // Only the envelope's data field reaches the caller; the rest of the Payload is
            // dropped.
            Result.success(payload.data)
        } catch (e: Throwable) {
            // Everything thrown in the try block, including the exceptions raised above, is
            // returned as Result.failure instead of propagating.
            Result.failure(e)
        }
    }

    /**
     * Follows the same read, check and decode steps as getSplitPlans, with ContactDto as the
     * success type.
     */
    override suspend fun getUserContact(
        request: GetUserContactRequest,
    ): Result<ContactDto> = executeRequest(request) { contactRequest ->
        try {
            val response = networkFacade.executeRequest(contactRequest, networkName)
            val bodyString = response.responseBody?.string()
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

            if (response.isSuccessful.not()) {
                val errorPayload =
                    serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(bodyString)
                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    statusCode = response.responseCode,
                    errorDetails = errorPayload.data
                )
            }

            val payload = serializer.decodeFromJson<Payload<ContactDto>>(bodyString)
            Result.success(payload.data)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Follows the same steps as getSplitPlans, with ContactsResponseDto as the success type.
     */
    override suspend fun getUserContacts(
        request: GetUserContactsRequest,
    ): Result<ContactsResponseDto> = executeRequest(request) { contactRequest ->
        try {
            val response = networkFacade.executeRequest(contactRequest, networkName)
            val bodyString = response.responseBody?.string()
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

            if (response.isSuccessful.not()) {
                val errorPayload =
                    serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(bodyString)
                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    statusCode = response.responseCode,
                    errorDetails = errorPayload.data
                )
            }

            val payload = serializer.decodeFromJson<Payload<ContactsResponseDto>>(bodyString)
            Result.success(payload.data)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Follows the same steps as getSplitPlans, with UserInfoDto as the success type.
     */
    override suspend fun getUserInfo(
        request: GetUserInfoRequest,
    ): Result<UserInfoDto> = executeRequest(request) { userInfoRequest ->
        try {
            val response = networkFacade.executeRequest(userInfoRequest, networkName)
            val bodyString = response.responseBody?.string()
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

            if (response.isSuccessful.not()) {
                val errorPayload =
                    serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(bodyString)
                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    statusCode = response.responseCode,
                    errorDetails = errorPayload.data
                )
            }

            val payload = serializer.decodeFromJson<Payload<UserInfoDto>>(bodyString)
            Result.success(payload.data)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

}
