package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.common.NetworkFacade
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.GetOrderByUrlRequestDto
import com.yandex.pay.core.network.models.GetOrderByUrlResponseDto
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.models.merchant.GetSplitMerchantDataResponseDto
import com.yandex.pay.core.network.models.publicdata.PublicDataResponseDto
import com.yandex.pay.core.network.models.redirect.PaymentUrlMetaInfoResponseDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.merchant.GetSplitMerchantDataRequest
import com.yandex.pay.core.network.request.publicdata.GetPublicDataRequest
import com.yandex.pay.core.network.request.redirect.GetPaymentUrlMetaInfoRequest
import com.yandex.pay.core.network.request.transaction.GetOrderByUrlRequest
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.Serializer

import kotlin.reflect.typeOf

/**
 * Every method below runs the same steps on its own request: execute through networkFacade with
 * networkName, require a body, turn a non-successful status into YPayApiException, otherwise
 * unwrap Payload.data. A change to one sequence should be matched in all four.
 */
internal class YPayApiImpl(
    private val networkFacade: NetworkFacade,
    private val serializer: Serializer,
    private val networkName: NetworkName,
) : YPayApi {

    /**
     * Only this method wraps a DTO into its request (GetOrderByUrlRequest). Inside runCatching,
     * every throw, including decoding failures, comes back as a failed Result instead of
     * propagating.
     */
    override suspend fun getOrderByUrl(
        request: GetOrderByUrlRequestDto,
    ): Result<GetOrderByUrlResponseDto> = executeRequest(GetOrderByUrlRequest(request)) { networkRequest ->
        runCatching {
            val response = networkFacade.executeRequest(networkRequest, networkName)
            // The body check runs before the status check, so a failed response with no body
            // surfaces as EmptyBodyException, not YPayApiException.
            val responseBody = response.responseBody
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

            // Only one string() call runs per response: this branch always throws, so the success
            // decode below never runs after the body was read here.
            if (!response.isSuccessful) {
                // Error bodies use the same Payload wrapper; only its data field becomes the error
                // details.
                val errorDetails = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                    responseBody.string(),
                    typeOf<Payload<YPayApiErrorDetails>>(),
                ).data
                throw NetworkException.YPayApiException(
                    response.requestName,
                    response.requestId,
                    response.responseCode,
                    errorDetails,
                )
            }

            // typeOf keeps the Payload type argument at runtime, which erasure would drop, so data
            // decodes as the concrete DTO.
            return@runCatching serializer.decodeFromJson<Payload<GetOrderByUrlResponseDto>>(
                responseBody.string(),
                typeOf<Payload<GetOrderByUrlResponseDto>>(),
            ).data
        }
    }

    /**
     * Same body, status and decoding rules as getOrderByUrl.
     */
    override suspend fun getPaymentUrlMetaInfo(
        request: GetPaymentUrlMetaInfoRequest,
    ): Result<PaymentUrlMetaInfoResponseDto> = executeRequest(request) { networkRequest ->
        runCatching {
            val response = networkFacade.executeRequest(networkRequest, networkName)
            val responseBody = response.responseBody
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

            if (!response.isSuccessful) {
                val errorDetails = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                    responseBody.string(),
                    typeOf<Payload<YPayApiErrorDetails>>(),
                ).data
                throw NetworkException.YPayApiException(
                    response.requestName,
                    response.requestId,
                    response.responseCode,
                    errorDetails,
                )
            }

            return@runCatching serializer.decodeFromJson<Payload<PaymentUrlMetaInfoResponseDto>>(
                responseBody.string(),
                typeOf<Payload<PaymentUrlMetaInfoResponseDto>>(),
            ).data
        }
    }

    /**
     * Same body, status and decoding rules as getOrderByUrl.
     */
    override suspend fun getPublicData(
        request: GetPublicDataRequest,
    ): Result<PublicDataResponseDto> = executeRequest(request) { networkRequest ->
        runCatching {
            val response = networkFacade.executeRequest(networkRequest, networkName)
            val responseBody = response.responseBody
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

            if (!response.isSuccessful) {
                val errorDetails = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                    responseBody.string(),
                    typeOf<Payload<YPayApiErrorDetails>>(),
                ).data
                throw NetworkException.YPayApiException(
                    response.requestName,
                    response.requestId,
                    response.responseCode,
                    errorDetails,
                )
            }

            return@runCatching serializer.decodeFromJson<Payload<PublicDataResponseDto>>(
                responseBody.string(),
                typeOf<Payload<PublicDataResponseDto>>(),
            ).data
        }
    }

    /**
     * Same body, status and decoding rules as getOrderByUrl.
     */
    override suspend fun getSplitMerchantData(
        request: GetSplitMerchantDataRequest,
    ): Result<GetSplitMerchantDataResponseDto> = executeRequest(request) { networkRequest ->
        runCatching {
            val response = networkFacade.executeRequest(networkRequest, networkName)
            val responseBody = response.responseBody
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

            if (!response.isSuccessful) {
                val errorDetails = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                    responseBody.string(),
                    typeOf<Payload<YPayApiErrorDetails>>(),
                ).data
                throw NetworkException.YPayApiException(
                    response.requestName,
                    response.requestId,
                    response.responseCode,
                    errorDetails,
                )
            }

            return@runCatching serializer.decodeFromJson<Payload<GetSplitMerchantDataResponseDto>>(
                responseBody.string(),
                typeOf<Payload<GetSplitMerchantDataResponseDto>>(),
            ).data
        }
    }
}
