/*
 * Fetches four kinds of payment data over HTTP and returns each as a decoded object, or null when
 * anything fails. The constructor picks a base address from the environment, and the inherited
 * sendRequest call sends each built request. Every method switches to the IO dispatcher, checks
 * the status code, reads the body as text, decodes it from JSON inside a Payload wrapper and
 * returns that wrapper's data. A bad status or a missing body throws, but the surrounding catch
 * turns that, like any other Throwable, into a null result.
 */
package com.yandex.pay.data.network.pay

import com.yandex.pay.core.di.scopes.SessionScope
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.models.MerchantDataDto
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.models.cashback.ButtonCashbackDto
import com.yandex.pay.core.network.models.environment.Environment
import com.yandex.pay.core.network.models.publicdata.PublicDataResponseDto
import com.yandex.pay.core.network.request.cashback.ButtonCashbackRequest
import com.yandex.pay.core.network.request.publicdata.GetPublicDataRequest
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.network.serializer.decodeFromJson
import com.yandex.pay.data.network.common.BaseApi
import com.yandex.pay.data.network.pay.models.redirect.CreateRedirectIdDto
import com.yandex.pay.data.network.pay.models.redirect.CreateRedirectIdResponseDto
import com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoDto
import com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoResponseDto
import com.yandex.pay.data.network.pay.requests.redirect.CreateRedirectIdRequest
import com.yandex.pay.data.network.pay.requests.redirect.PaymentUrlMetaInfoRequest

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

@SessionScope
internal class PayApi @Inject constructor(
    env: Environment,
    serializer: Serializer,
    client: OkHttpClient
) : BaseApi(serializer, client) {

    /**
     * Chosen once at construction from the injected environment, with each environment mapped to
     * its own entry. For example, SANDBOX resolves to the sandbox address.
     */
    override val baseUrl: String = when(env) {
        Environment.DEV -> BaseUrl.PAY_DEV_URL.url
        Environment.SANDBOX -> BaseUrl.PAY_SANDBOX_URL.url
        Environment.PROD -> BaseUrl.PAY_PROD_URL.url
    }

    /**
     * Runs on the IO dispatcher because sending the request and reading the body block. Returns
     * null instead of throwing if the call, the status check, the body read or the decoding fails.
     */
    internal suspend fun getButtonCashback(merchantData: MerchantDataDto): ButtonCashbackDto? = withContext(Dispatchers.IO) {
        // This request and GetPublicDataRequest set useAuth to false in their builder lambda. The
        // other two methods keep the request's default.
        val request = ButtonCashbackRequest(merchantData) { useAuth = false }

        try {
            val response = sendRequest(request)

            // A code outside 200–299 closes the response first, because its body will not be read.
            // It then throws BadCodeException with the request name, the request id and the code.
            if (!response.isSuccessful) {
                response.close()
                throw NetworkException.BadCodeException(
                    request.requestName,
                    response.requestId(),
                    response.code
                )
            }

            // string() reads the whole body and closes it. A null body throws EmptyBodyException
            // instead.
            val body = response.body?.string()
                ?: throw NetworkException.EmptyBodyException(request.requestName, response.requestId())

            // Decodes the text as a Payload that wraps the DTO and returns only its data.
            return@withContext serializer.decodeFromJson<Payload<ButtonCashbackDto>>(body).data
        } catch (e: Throwable) {
            return@withContext null
        }
    }

    /**
     * Follows the same flow as getButtonCashback, but decodes a PaymentUrlMetaInfoResponseDto and
     * builds the request without changing useAuth.
     */
    internal suspend fun getPaymentUrlMetaInfo(
        paymentUrlMetaInfoDto: PaymentUrlMetaInfoDto
    ): PaymentUrlMetaInfoResponseDto? = withContext(Dispatchers.IO) {
        val request = PaymentUrlMetaInfoRequest(paymentUrlMetaInfoDto)

        try {
            val response = sendRequest(request)

            if (!response.isSuccessful) {
                response.close()
                throw NetworkException.BadCodeException(
                    request.requestName,
                    response.requestId(),
                    response.code
                )
            }

            val body = response.body?.string()
                ?: throw NetworkException.EmptyBodyException(request.requestName, response.requestId())

            return@withContext serializer.decodeFromJson<Payload<PaymentUrlMetaInfoResponseDto>>(body).data
        } catch (e: Throwable) {
            return@withContext null
        }
    }

    /**
     * Follows the same flow for a merchant id. Because every failure yields null, callers cannot
     * tell a bad code from an empty body.
     */
    internal suspend fun getPublicData(
        merchantId: String
    ): PublicDataResponseDto? = withContext(Dispatchers.IO) {
        val request = GetPublicDataRequest(merchantId) { useAuth = false }

        try {
            val response = sendRequest(request)

            if (!response.isSuccessful) {
                response.close()
                throw NetworkException.BadCodeException(
                    request.requestName,
                    response.requestId(),
                    response.code
                )
            }

            val body = response.body?.string()
                ?: throw NetworkException.EmptyBodyException(request.requestName, response.requestId())

            return@withContext serializer.decodeFromJson<Payload<PublicDataResponseDto>>(body).data
        } catch (e: Throwable) {
            return@withContext null
        }
    }

    /**
     * Follows the same flow once more and decodes a CreateRedirectIdResponseDto. A null result
     * only means that some step failed.
     */
    internal suspend fun createRedirectId(
        createRedirectIdDto: CreateRedirectIdDto
    ): CreateRedirectIdResponseDto? = withContext(Dispatchers.IO) {
        val request = CreateRedirectIdRequest(createRedirectIdDto)

        try {
            val response = sendRequest(request)

            if (!response.isSuccessful) {
                response.close()
                throw NetworkException.BadCodeException(
                    request.requestName,
                    response.requestId(),
                    response.code
                )
            }

            val body = response.body?.string()
                ?: throw NetworkException.EmptyBodyException(request.requestName, response.requestId())

            return@withContext serializer.decodeFromJson<Payload<CreateRedirectIdResponseDto>>(body).data
        } catch (e: Throwable) {
            return@withContext null
        }
    }
}
