package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.common.NetworkFacade
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.BankLogoDto
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.models.banks.AvailableBankResponseDto
import com.yandex.pay.core.network.models.redirect.CreateRedirectIdResponseDto
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.banks.AvailablePaymentsBanksRequest
import com.yandex.pay.core.network.request.common.BankLogosRequest
import com.yandex.pay.core.network.request.redirect.CreateRedirectIdRequest
import com.yandex.pay.core.network.request.user.DeleteContactRequest
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.Serializer
import kotlin.reflect.typeOf

/**
 * Every request from one instance goes through the same networkFacade under the same networkName.
 * The bodies below wrap their work in runCatching, so their failures come back as a failed Result.
 */
public class YPayApiImpl(
    private val networkFacade: NetworkFacade,
    private val serializer: Serializer,
    private val networkName: NetworkName,
) : YPayApi {

    // Each call sends the request, fails on an empty body, turns an unsuccessful
    // response into YPayApiException and otherwise decodes the payload data.
    override suspend fun createRedirectId(
        request: CreateRedirectIdRequest,
    ): Result<CreateRedirectIdResponseDto> = executeRequest(request) { sentRequest: Request ->
        runCatching {
            val response = networkFacade.executeRequest(sentRequest, networkName)
            // The body is checked before success, so an error response with no body fails with
            // EmptyBodyException and never becomes YPayApiException.
            val responseBody = response.responseBody
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
            if (!response.isSuccessful) {
                // If the error body does not decode as Payload<YPayApiErrorDetails>, the
                // serializer's exception becomes the failure in place of YPayApiException.
                val data = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                    responseBody.string(),
                    typeOf<Payload<YPayApiErrorDetails>>(),
                ).data
                throw NetworkException.YPayApiException(
                    response.requestName,
                    response.requestId,
                    response.responseCode,
                    data,
                )
            }
            // Only the data field of the Payload envelope is returned. On each path the body is
            // read only once.
            serializer.decodeFromJson<Payload<CreateRedirectIdResponseDto>>(
                responseBody.string(),
                typeOf<Payload<CreateRedirectIdResponseDto>>(),
            ).data
        }
    }

    override suspend fun deleteContact(
        request: DeleteContactRequest,
    ): Result<Unit> = executeRequest(request, sendRequestNoContent())

    override suspend fun getAvailableBanks(
        request: AvailablePaymentsBanksRequest,
    ): Result<AvailableBankResponseDto> = executeRequest(request) { sentRequest: Request ->
        runCatching {
            val response = networkFacade.executeRequest(sentRequest, networkName)
            // The checks run in the same order as in createRedirectId, with the same failure
            // cases.
            val responseBody = response.responseBody
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
            if (!response.isSuccessful) {
                val data = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                    responseBody.string(),
                    typeOf<Payload<YPayApiErrorDetails>>(),
                ).data
                throw NetworkException.YPayApiException(
                    response.requestName,
                    response.requestId,
                    response.responseCode,
                    data,
                )
            }
            serializer.decodeFromJson<Payload<AvailableBankResponseDto>>(
                responseBody.string(),
                typeOf<Payload<AvailableBankResponseDto>>(),
            ).data
        }
    }

    /**
     * This takes no arguments. A new BankLogosRequest is built for every call.
     */
    override suspend fun getBankLogos(): Result<Map<String, BankLogoDto>> = executeRequest(
        request = BankLogosRequest(),
    ) { sentRequest: Request ->
        runCatching {
            val response = networkFacade.executeRequest(sentRequest, networkName)
            val responseBody = response.responseBody
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
            if (!response.isSuccessful) {
                val data = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(
                    responseBody.string(),
                    typeOf<Payload<YPayApiErrorDetails>>(),
                ).data
                throw NetworkException.YPayApiException(
                    response.requestName,
                    response.requestId,
                    response.responseCode,
                    data,
                )
            }
            // typeOf keeps the nested type arguments of Payload<Map<String, BankLogoDto>>, which
            // erasure would otherwise lose at runtime.
            serializer.decodeFromJson<Payload<Map<String, BankLogoDto>>>(
                responseBody.string(),
                typeOf<Payload<Map<String, BankLogoDto>>>(),
            ).data
        }
    }
}
