/*
 * Implements card-binding verification. verifyBinding builds a VerifyCardBindingRequest and passes
 * it to executeRequest, which times the block and logs the outcome. The block wraps getResponseFor
 * in runCatching, so a network error, a bad status or a decode failure becomes a failed Result.
 * getResponseFor sends the request through NetworkFacade under the MobPayment network name.
 */
package com.yandex.pay.core.network.api.mobpayment

import com.yandex.pay.core.network.common.NetworkFacade
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.common.NetworkResponse
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.logger.RequestsLogger
import com.yandex.pay.core.network.models.VerifyBindingRequestDto
import com.yandex.pay.core.network.models.VerifyBindingResponseDto
import kotlin.reflect.typeOf
import kotlin.time.TimedValue
import com.yandex.pay.core.network.models.trust.ServiceToken
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.cardbinding.VerifyCardBindingRequest
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.network.utils.markNow

import javax.inject.Inject

import okhttp3.ResponseBody

internal class MobilePaymentApiImpl @Inject constructor(
    private val networkFacade: NetworkFacade,
    private val requestsLogger: RequestsLogger,
    private val serializer: Serializer,
) : MobilePaymentApi {

    private val networkName = NetworkName.MobPayment

    /**
     * Reads the whole body as text, which in OkHttp also closes it, then decodes it into the
     * reified T; a malformed payload throws.
     */
    private inline fun <reified T : Any> ResponseBody.dataFromResponse(): T = serializer.decodeFromJson(
        string = this.string(),
        kType = typeOf<T>(),
    )

    override suspend fun verifyBinding(
        uid: String,
        oAuthToken: String,
        serviceToken: ServiceToken,
        verifyBindingRequestDto: VerifyBindingRequestDto,
    ): Result<VerifyBindingResponseDto> {
        // The constructor takes the OAuth token before the uid, the reverse of this method's
        // parameter order.
        val request = VerifyCardBindingRequest(oAuthToken, uid, serviceToken, verifyBindingRequestDto)
        return executeRequest(request) {
            runCatching {
                getResponseFor<VerifyBindingResponseDto>(it)
            }
        }
    }

    private suspend fun <T> executeRequest(
        request: Request,
        block: suspend (Request) -> Result<T>,
    ): Result<T> {
        val mark = markNow()
        // The duration covers the whole block, both the network call and decoding, and is logged
        // for failures as well as successes.
        val timedValue = TimedValue(block(request), mark.elapsedNow())
        requestsLogger.log(
            request = request,
            responseResult = timedValue.value,
            requestDuration = timedValue.duration,
        )
        return timedValue.value
    }

    private suspend inline fun <reified Return : Any> getResponseFor(request: Request): Return {
        val response = networkFacade.executeRequest(
            request = request,
            networkName = networkName,
        )
        // A missing body counts as an error even when the status code is successful.
        val body = response.responseBody ?: throw NetworkException.EmptyBodyException(
            requestName = response.requestName,
            requestId = response.requestId,
        )
        if (!response.isSuccessful) {
            // Closes the unread body before throwing so the connection is released, because only
            // the success path reads the body, and reading it closes it.
            body.close()
            throw NetworkException.BadCodeException(
                requestName = response.requestName,
                requestId = response.requestId,
                code = response.responseCode,
            )
        }
        return body.dataFromResponse()
    }
}
