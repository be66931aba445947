package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.common.NetworkFacade
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.exceptions.NetworkException.EmptyBodyException
import com.yandex.pay.core.network.exceptions.NetworkException.YPayApiException
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.models.UserPaymentMethodsDto
import com.yandex.pay.core.network.models.UserSettingsResponseDto
import com.yandex.pay.core.network.models.tfacodechallenge.TfaCodeChallengeResponseDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.tfacodechallenge.prepayment.PrepaymentResendTfaCodeRequest
import com.yandex.pay.core.network.request.tfacodechallenge.split.SplitResendTfaCodeRequest
import com.yandex.pay.core.network.request.user.GetUserPaymentMethodsRequest
import com.yandex.pay.core.network.request.user.GetUserSettingsRequest
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.Serializer

/**
 * Each call sends its request through networkFacade on networkName and returns the Payload's data.
 * Every failure, including the exceptions thrown here and JSON decode errors, comes back as
 * Result.failure through runCatching rather than being thrown.
 */
internal class YPayApiImpl(
    private val networkFacade: NetworkFacade,
    private val serializer: Serializer,
    private val networkName: NetworkName,
) : YPayApi {
  override suspend fun getUserPaymentMethods(request: GetUserPaymentMethodsRequest): Result<UserPaymentMethodsDto> =
      executeRequest(request) { req ->
        runCatching {
          val networkResponse = networkFacade.executeRequest(req, networkName)
          // The body check comes before the status check, so a failed response with no body ends
          // as EmptyBodyException, not YPayApiException.
          val responseBody = networkResponse.responseBody
              ?: throw EmptyBodyException(networkResponse.requestName, networkResponse.requestId)

          if (!networkResponse.isSuccessful) {
            // The body is read exactly once on each path: here on failure, or further down on
            // success. If this error body fails to decode, the decode exception becomes the
            // failure and no YPayApiException is built.
            val errorDetails = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())
            throw YPayApiException(
                networkResponse.requestName,
                networkResponse.requestId,
                networkResponse.responseCode,
                errorDetails.data,
            )
          }

          // Only reached when the response succeeded and had a body. A body that does not match
          // Payload<UserPaymentMethodsDto> fails the Result with the serializer's exception.
          val result = serializer.decodeFromJson<Payload<UserPaymentMethodsDto>>(responseBody.string())
          result.data
        }
      }

  override suspend fun getUserSettings(request: GetUserSettingsRequest): Result<UserSettingsResponseDto> =
      executeRequest(request) { req ->
        runCatching {
          val networkResponse = networkFacade.executeRequest(req, networkName)
          // Same order as getUserPaymentMethods: a missing body fails first, whatever the status.
          val responseBody = networkResponse.responseBody
              ?: throw EmptyBodyException(networkResponse.requestName, networkResponse.requestId)

          if (!networkResponse.isSuccessful) {
            val errorDetails = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())
            throw YPayApiException(
                networkResponse.requestName,
                networkResponse.requestId,
                networkResponse.responseCode,
                errorDetails.data,
            )
          }

          val result = serializer.decodeFromJson<Payload<UserSettingsResponseDto>>(responseBody.string())
          result.data
        }
      }

  override suspend fun resendPrepaymentTfaCode(request: PrepaymentResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto> =
      executeRequest(request) { req ->
        runCatching {
          val networkResponse = networkFacade.executeRequest(req, networkName)
          // Same order as getUserPaymentMethods: a missing body fails first, whatever the status.
          val responseBody = networkResponse.responseBody
              ?: throw EmptyBodyException(networkResponse.requestName, networkResponse.requestId)

          if (!networkResponse.isSuccessful) {
            val errorDetails = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())
            throw YPayApiException(
                networkResponse.requestName,
                networkResponse.requestId,
                networkResponse.responseCode,
                errorDetails.data,
            )
          }

          val result = serializer.decodeFromJson<Payload<TfaCodeChallengeResponseDto>>(responseBody.string())
          result.data
        }
      }

  override suspend fun resendSplitTfaCode(request: SplitResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto> =
      executeRequest(request) { req ->
        runCatching {
          val networkResponse = networkFacade.executeRequest(req, networkName)
          // Same order as getUserPaymentMethods: a missing body fails first, whatever the status.
          val responseBody = networkResponse.responseBody
              ?: throw EmptyBodyException(networkResponse.requestName, networkResponse.requestId)

          if (!networkResponse.isSuccessful) {
            val errorDetails = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())
            throw YPayApiException(
                networkResponse.requestName,
                networkResponse.requestId,
                networkResponse.responseCode,
                errorDetails.data,
            )
          }

          val result = serializer.decodeFromJson<Payload<TfaCodeChallengeResponseDto>>(responseBody.string())
          result.data
        }
      }
}
