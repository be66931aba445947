/*
 * Sends each payment backend call through one NetworkFacade and turns the reply into a Result. A
 * request object is either built from the caller's DTO or taken as given, executed under
 * NetworkName.Pay, and its JSON body is decoded from the Payload envelope into the call's DTO.
 * Every call passes through executeRequest, which times the work and hands the request, the Result
 * and the duration to RequestsLogger. A missing body becomes EmptyBodyException and an
 * unsuccessful status becomes YPayApiException carrying decoded YPayApiErrorDetails; both are
 * caught inside the call and returned as a failed Result. checkTransaction repeats its request at
 * pollingOptions intervals until the caller's handler returns Done, and syncCard retries a failed
 * request after a fixed pause.
 */
package com.yandex.pay.core.network.api.pay

import com.yandex.pay.core.network.common.NetworkFacade
import com.yandex.pay.core.network.common.NetworkName
import com.yandex.pay.core.network.common.NetworkResponse
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.exceptions.NetworkException.EmptyBodyException
import com.yandex.pay.core.network.exceptions.NetworkException.YPayApiException
import com.yandex.pay.core.network.logger.RequestsLogger
import com.yandex.pay.core.network.models.BankLogoDto
import com.yandex.pay.core.network.models.CheckTrxResponseDto
import com.yandex.pay.core.network.models.CheckoutResponseDto
import com.yandex.pay.core.network.models.ContactDto
import com.yandex.pay.core.network.models.ContactsResponseDto
import com.yandex.pay.core.network.models.RenderRequestDto
import com.yandex.pay.core.network.models.RenderResponseDto
import com.yandex.pay.core.network.models.ContactsUpdateResponseDto
import com.yandex.pay.core.network.models.GetMerchantIdByUrlRequestDto
import com.yandex.pay.core.network.models.GetMerchantIdResponseDto
import com.yandex.pay.core.network.models.CreateRequestDto
import com.yandex.pay.core.network.models.CreateResponseDto
import com.yandex.pay.core.network.models.GetOrderByUrlRequestDto
import com.yandex.pay.core.network.models.GetOrderByUrlResponseDto
import com.yandex.pay.core.network.models.Payload
import com.yandex.pay.core.network.models.SessionBindingRequestDto
import com.yandex.pay.core.network.models.StartTrxRequestDto
import com.yandex.pay.core.network.models.StartTrxResponseDto
import com.yandex.pay.core.network.models.SyncUserCardRequestDto
import com.yandex.pay.core.network.models.UserCardDto
import com.yandex.pay.core.network.models.UserInfoDto
import com.yandex.pay.core.network.models.UserPaymentMethodsDto
import com.yandex.pay.core.network.models.UserSettingsResponseDto
import com.yandex.pay.core.network.models.banks.AvailableBankResponseDto
import com.yandex.pay.core.network.models.cashback.ButtonCashbackDto
import com.yandex.pay.core.network.models.cashback.v1.CashbackRequestDto
import com.yandex.pay.core.network.models.cashback.v1.CashbackResponseDto
import com.yandex.pay.core.network.models.cashback.v2.CashbackBatchRequestDto
import com.yandex.pay.core.network.models.cashback.v2.CashbackBatchResponseDto
import com.yandex.pay.core.network.models.merchant.GetSplitMerchantDataResponseDto
import com.yandex.pay.core.network.models.publicdata.PublicDataResponseDto
import com.yandex.pay.core.network.models.redirect.CreateRedirectIdResponseDto
import com.yandex.pay.core.network.models.redirect.PaymentUrlMetaInfoResponseDto
import com.yandex.pay.core.network.models.split.SplitPlansRequestDto
import com.yandex.pay.core.network.models.split.SplitPlansResponseDto
import com.yandex.pay.core.network.models.tfacodechallenge.TfaCodeChallengeResponseDto
import kotlin.time.TimedValue
import com.yandex.pay.core.network.polling.PollingOptions
import com.yandex.pay.core.network.polling.PollingStep
import com.yandex.pay.core.network.request.Request
import com.yandex.pay.core.network.request.banks.AvailablePaymentsBanksRequest
import com.yandex.pay.core.network.request.cardbinding.SyncUserCardRequest
import com.yandex.pay.core.network.request.cashback.ButtonCashbackRequest
import com.yandex.pay.core.network.request.cashback.CashbackBatchRequest
import com.yandex.pay.core.network.request.cashback.CashbackRequest
import com.yandex.pay.core.network.request.common.BankLogosRequest
import com.yandex.pay.core.network.request.merchant.GetSplitMerchantDataRequest
import com.yandex.pay.core.network.request.paytoken.CheckoutRequest
import com.yandex.pay.core.network.request.paytoken.ValidatePaymentSheetRequest
import com.yandex.pay.core.network.request.publicdata.GetPublicDataRequest
import com.yandex.pay.core.network.request.redirect.CreateRedirectIdRequest
import com.yandex.pay.core.network.request.redirect.GetPaymentUrlMetaInfoRequest
import com.yandex.pay.core.network.request.split.GetSplitPlansRequest
import com.yandex.pay.core.network.request.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeRequest
import com.yandex.pay.core.network.request.tfacodechallenge.prepayment.PrepaymentResendTfaCodeRequest
import com.yandex.pay.core.network.request.tfacodechallenge.split.SplitCheckTfaCodeRequest
import com.yandex.pay.core.network.request.tfacodechallenge.split.SplitResendTfaCodeRequest
import com.yandex.pay.core.network.request.transaction.CheckTransactionRequest
import com.yandex.pay.core.network.request.transaction.GetMerchantIdByUrlRequest
import com.yandex.pay.core.network.request.transaction.CreateRequest
import com.yandex.pay.core.network.request.transaction.GetOrderByUrlRequest
import com.yandex.pay.core.network.request.transaction.RenderRequest
import com.yandex.pay.core.network.request.transaction.SessionBindingRequest
import com.yandex.pay.core.network.request.transaction.SetUserSettingsRequest
import com.yandex.pay.core.network.request.transaction.StartTransactionRequest
import com.yandex.pay.core.network.request.user.CreateUserContactRequest
import com.yandex.pay.core.network.request.user.DeleteContactRequest
import com.yandex.pay.core.network.request.user.GetUserContactRequest
import com.yandex.pay.core.network.request.user.GetUserContactsRequest
import com.yandex.pay.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.core.network.request.user.GetUserPaymentMethodsRequest
import com.yandex.pay.core.network.request.user.GetUserSettingsRequest
import com.yandex.pay.core.network.request.user.UpdateUserContactRequest
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import com.yandex.pay.core.network.serializer.Serializer
import com.yandex.pay.core.network.serializer.decodeFromJson
import com.yandex.pay.core.network.utils.markNow

import javax.inject.Inject

import kotlin.reflect.typeOf
import kotlinx.coroutines.delay

import okhttp3.ResponseBody

/**
 * Built by dependency injection. Every call on an instance shares the four constructor values, and
 * the class keeps no other state, so nothing here depends on the order in which calls are made.
 */
internal class YPayApiImpl @Inject constructor(
    internal val networkFacade: NetworkFacade,
    private val requestsLogger: RequestsLogger,
    internal val pollingOptions: PollingOptions,
    internal val serializer: Serializer,
) : YPayApi {
    /**
     * Passed with every facade call in this class, so all requests here go out under the same
     * network name; changing it moves all of them at once.
     */
    internal val networkName = NetworkName.Pay

    /**
     * Reads the whole body as text, decodes it as Payload<T> and returns only its data field. It
     * is inline with a reified T so that the concrete payload type reaches decodeFromJson. Because
     * string() consumes an OkHttp body, this must be the only read of that body.
     */
    private inline fun <reified T> dataFromResponseBody(responseBody: ResponseBody): T =
        serializer.decodeFromJson<Payload<T>>(responseBody.string()).data

    // Runs the request and logs its result together with the time it took.
    private suspend fun <T> executeRequest(
        request: Request,
        block: suspend (Request) -> Result<T>,
    ): Result<T> {
        // The mark is taken before the block starts, so the logged duration covers everything the
        // block does, including every poll made inside sendPollingRequest.
        val mark = markNow()
        // Constructor arguments are evaluated left to right, so the block has finished, with
        // success or failure, before elapsedNow is read. For example, a block that suspends for
        // 300 ms gives a duration of at least 300 ms.
        val timedValue = TimedValue(block(request), mark.elapsedNow())
        // Failed results are logged as well, because each block here returns its failure as a
        // Result instead of throwing it.
        requestsLogger.log(request, timedValue.value, timedValue.duration)
        // The Result is returned unchanged; logging never turns a success into a failure or the
        // reverse.
        return timedValue.value
    }

    /**
     * Handles calls whose success carries no payload, so the body is never read on a successful
     * status, even if one is present. It is inline, so its exceptions are thrown straight into the
     * caller's runCatching block.
     */
    private suspend inline fun getNoContentResponseFor(request: Request) {
        val response = networkFacade.executeRequest(request, networkName)
        if (!response.isSuccessful) {
            val responseBody = response.responseBody
            // On failure, a body that is present is decoded as error details, and this is the only
            // read of it.
            if (responseBody != null) {
                throw NetworkException.YPayApiException(
                    response.requestName,
                    response.requestId,
                    response.responseCode,
                    serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
                )
            }
            // Reached only for an unsuccessful response that has no body at all.
            throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
        }
    }

    /**
     * Unlike getNoContentResponseFor, this requires a body for every outcome: a successful
     * response with no body still fails with EmptyBodyException.
     */
    private suspend inline fun <reified T> getResponseFor(request: Request): T {
        val response = networkFacade.executeRequest(request, networkName)
        val responseBody = response.responseBody
            ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

        // Only one branch runs, so the body is read exactly once, as the single-use OkHttp body
        // requires.
        return if (response.isSuccessful) {
            dataFromResponseBody<T>(responseBody)
        } else {
            // The status code and request identifiers travel with the decoded details. Serializer
            // errors and exceptions from the facade are not wrapped here; they pass up as they
            // are, and the caller's runCatching turns them into a failed Result.
            throw NetworkException.YPayApiException(
                response.requestName,
                response.requestId,
                response.responseCode,
                serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
            )
        }
    }

    private suspend inline fun <reified T> sendRequest(
        request: Request,
    ): Result<T> = executeRequest(request) {
        runCatching {
            getResponseFor<T>(it)
        }
    }

    // Repeats the request until nextPollingStep reports that the result is resolved.
    private suspend inline fun <reified T> sendPollingRequest(
        request: Request,
        crossinline nextPollingStep: suspend (T) -> PollingStep,
    ): Result<T> = executeRequest(request) {
        // One runCatching covers the whole loop. The first request that fails ends polling and
        // becomes the Result, and no later polls are sent.
        runCatching {
            // The first request goes out at once, with no delay in front of it.
            var result = getResponseFor<T>(it)
            // The handler sees every decoded response, including the first, and if it returns Done
            // for the first one, exactly one request is made. For example, two steps other than
            // Done followed by Done give three requests and two waits.
            while (nextPollingStep(result) != PollingStep.Done) {
                // The interval is read from pollingOptions on every pass, just before the next
                // request is sent.
                delay(pollingOptions.nextInterval)
                // The loop has no count of its own. It ends only when the handler returns Done, or
                // when a request or the handler throws.
                result = getResponseFor<T>(it)
            }
            // The value returned is the response for which the handler returned Done.
            result
        }
    }

    /**
     * Shared by bindSession, deleteContact and validatePaymentSheet. A success yields Unit, and
     * any body it carries is ignored.
     */
    private suspend inline fun sendRequestNoContent(
        request: Request,
    ): Result<Unit> = executeRequest(request) {
        // Any exception from getNoContentResponseFor, including one thrown by the facade, becomes
        // a failed Result here.
        runCatching {
            getNoContentResponseFor(it)
        }
    }

    private suspend fun syncCardWithAttempts(
        request: Request,
        attemptsLeft: Int,
    ): Result<UserCardDto> {
        val result = executeRequest(request) {
            runCatching {
                getResponseFor<UserCardDto>(it)
            }
        }
        // A failed request is repeated while attempts are left.
        if (!result.isFailure || attemptsLeft <= 0) {
            return result
        }
        return syncCardWithAttempts(request, attemptsLeft - 1)
    }

    /**
     * The order id and the DTO are combined into one SessionBindingRequest, and the caller learns
     * only whether the call succeeded.
     */
    override suspend fun bindSession(
        checkoutOrderId: String,
        request: SessionBindingRequestDto,
    ): Result<Unit> = sendRequestNoContent(
        SessionBindingRequest(checkoutOrderId, request)
    )

    // Network calls for TFA code checks, transaction checks, checkout and contact creation.
    // Each one runs the shared executeRequest helper with a block that performs the request
    // and decodes the response payload, turning error responses into YPayApiException.
    override suspend fun checkPrepaymentTfaCode(
        request: PrepaymentCheckTfaCodeRequest,
    ): Result<TfaCodeChallengeResponseDto> = executeRequest(request) {
        runCatching {
            // The request given to executeRequest comes back in as it, so the object that is
            // logged is the same object that is sent.
            val response = networkFacade.executeRequest(it, networkName)
            // The body is checked before the status, so an error reply with no body yields
            // EmptyBodyException rather than YPayApiException.
            val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                requestName = response.requestName,
                requestId = response.requestId,
            )

            // Only one of these branches runs, so the body text is read once.
            val body = if (response.isSuccessful) {
                serializer.decodeFromJson<Payload<TfaCodeChallengeResponseDto>>(responseBody.string())
            } else {
                val error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())

                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    code = response.responseCode,
                    details = error.data,
                )
            }

            // Only the data field of the success payload is returned; the envelope is dropped.
            body.data
        }
    }

    /**
     * Follows the same flow as the prepayment check, but sends a SplitCheckTfaCodeRequest; it
     * decodes into the same TfaCodeChallengeResponseDto.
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

            val body = if (response.isSuccessful) {
                serializer.decodeFromJson<Payload<TfaCodeChallengeResponseDto>>(responseBody.string())
            } else {
                // The error details are decoded from the same body that would have held the
                // challenge on success.
                val error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())

                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    code = response.responseCode,
                    details = error.data,
                )
            }

            body.data
        }
    }

    /**
     * The transaction id goes into a CheckTransactionRequest, and pollingHandler becomes the
     * loop's stop rule. The whole polling run is timed and logged as one entry, and the Result
     * holds either the last response or the first failure.
     */
    override suspend fun checkTransaction(
        transactionId: String,
        pollingHandler: suspend (CheckTrxResponseDto) -> PollingStep,
    ): Result<CheckTrxResponseDto> = sendPollingRequest(
        request = CheckTransactionRequest(transactionId),
        nextPollingStep = pollingHandler,
    )

    override suspend fun checkout(
        request: CheckoutRequest,
    ): Result<CheckoutResponseDto> = executeRequest(request) {
        runCatching {
            val response = networkFacade.executeRequest(it, networkName)
            val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                requestName = response.requestName,
                requestId = response.requestId,
            )

            val body = if (response.isSuccessful) {
                serializer.decodeFromJson<Payload<CheckoutResponseDto>>(responseBody.string())
            } else {
                // A decode error in either branch, such as a body that is not the expected JSON,
                // is thrown inside runCatching and becomes the failure in place of
                // YPayApiException.
                val error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())

                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    code = response.responseCode,
                    details = error.data,
                )
            }

            body.data
        }
    }

    /**
     * Returns ContactsUpdateResponseDto, which is the same result type that updateContact uses.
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

            val body = if (response.isSuccessful) {
                serializer.decodeFromJson<Payload<ContactsUpdateResponseDto>>(responseBody.string())
            } else {
                val error = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())

                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    code = response.responseCode,
                    details = error.data,
                )
            }

            body.data
        }
    }

    /**
     * Every request from one instance goes through the same networkFacade under the same networkName.
     * The bodies below wrap their work in runCatching, so their failures come back as a failed Result.
     */
    // Each call sends the request, fails on an empty body, turns an unsuccessful
    // response into YPayApiException and otherwise decodes the payload data.
    override suspend fun createRedirectId(
        request: CreateRedirectIdRequest,
    ): Result<CreateRedirectIdResponseDto> = executeRequest(request) { sentRequest: Request ->
        runCatching {
            // sentRequest is the CreateRedirectIdRequest that was handed to executeRequest.
            val response = networkFacade.executeRequest(sentRequest, networkName)
            val responseBody = response.responseBody
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
            if (!response.isSuccessful) {
                // This variant hands decodeFromJson an explicit KType from typeOf next to the type
                // argument. Both name the same Payload type here, so keep them in step when
                // changing a result type.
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
            // Reached only after the failure branch has had its chance to throw, so this is the
            // single read of the body on success.
            serializer.decodeFromJson<Payload<CreateRedirectIdResponseDto>>(
                responseBody.string(),
                typeOf<Payload<CreateRedirectIdResponseDto>>(),
            ).data
        }
    }

    /**
     * A successful delete is reported as Unit without reading any body, while an error reply still
     * yields decoded details.
     */
    override suspend fun deleteContact(
        request: DeleteContactRequest,
    ): Result<Unit> = sendRequestNoContent(request)

    /**
     * The request is sent as given, and the decoded AvailableBankResponseDto is returned.
     */
    override suspend fun getAvailableBanks(
        request: AvailablePaymentsBanksRequest,
    ): Result<AvailableBankResponseDto> = executeRequest(request) { sentRequest: Request ->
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
            serializer.decodeFromJson<Payload<AvailableBankResponseDto>>(
                responseBody.string(),
                typeOf<Payload<AvailableBankResponseDto>>(),
            ).data
        }
    }

    /**
     * Takes no input and builds a new BankLogosRequest on every call. The data is decoded as a map
     * from String keys to BankLogoDto, so an empty JSON object gives an empty map.
     */
    override suspend fun getBankLogos(): Result<Map<String, BankLogoDto>> = executeRequest(
        request = BankLogosRequest(),
    ) { sentRequest: Request ->
        runCatching {
            val response = networkFacade.executeRequest(sentRequest, networkName)
            val responseBody = response.responseBody
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)
            // Error details are decoded from the body and thrown together with the status code.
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
            serializer.decodeFromJson<Payload<Map<String, BankLogoDto>>>(
                responseBody.string(),
                typeOf<Payload<Map<String, BankLogoDto>>>(),
            ).data
        }
    }

    // Each call sends its request through the network facade and decodes the
    // response body into its result type; error responses are decoded into
    // YPayApiErrorDetails and thrown as YPayApiException.
    override suspend fun getButtonCashback(request: ButtonCashbackRequest): Result<ButtonCashbackDto> =
        executeRequest(
            request = request,
        ) {
            // runCatching also wraps the network call itself, so exceptions thrown by
            // networkFacade end up as a failed Result too.
            runCatching {
                val response = networkFacade.executeRequest(it, networkName)
                val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                )
                // The body check comes before this status check, so the error details below always
                // have a body to read.
                if (!response.isSuccessful) {
                    throw NetworkException.YPayApiException(
                        requestName = response.requestName,
                        requestId = response.requestId,
                        code = response.responseCode,
                        details = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
                    )
                }
                serializer.decodeFromJson<Payload<ButtonCashbackDto>>(responseBody.string()).data
            }
        }

    /**
     * No return type is written. It is inferred as Result<CashbackResponseDto> from the last
     * expression, so changing the decoded type changes the override's signature, which must still
     * match YPayApi.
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
                    code = response.responseCode,
                    details = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
                )
            }
            serializer.decodeFromJson<Payload<CashbackResponseDto>>(responseBody.string()).data
        }
    }

    /**
     * The return type is also inferred here, as Result<RenderResponseDto>. The DTO is wrapped in a
     * RenderRequest before it is sent.
     */
    override suspend fun render(request: RenderRequestDto) = executeRequest(
        request = RenderRequest(request),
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
                    code = response.responseCode,
                    details = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
                )
            }
            serializer.decodeFromJson<Payload<RenderResponseDto>>(responseBody.string()).data
        }
    }


    /**
     * The batch DTO is wrapped in a CashbackBatchRequest, and the inferred result is
     * Result<CashbackBatchResponseDto>.
     */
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
                    code = response.responseCode,
                    details = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
                )
            }
            serializer.decodeFromJson<Payload<CashbackBatchResponseDto>>(responseBody.string()).data
        }
    }

    /**
     * The lookup DTO is wrapped in a GetMerchantIdByUrlRequest, and the inferred result is
     * Result<GetMerchantIdResponseDto>.
     */
    override suspend fun getMerchantIdByUrl(request: GetMerchantIdByUrlRequestDto) = executeRequest(
        request = GetMerchantIdByUrlRequest(request),
    ) {
        runCatching {
            val response = networkFacade.executeRequest(it, networkName)
            val responseBody = response.responseBody ?: throw NetworkException.EmptyBodyException(
                requestName = response.requestName,
                requestId = response.requestId,
            )
            // If the error body is not a valid error payload, the serializer's own exception
            // becomes the failure instead of YPayApiException.
            if (!response.isSuccessful) {
                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    code = response.responseCode,
                    details = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string()).data,
                )
            }

            serializer.decodeFromJson<Payload<GetMerchantIdResponseDto>>(responseBody.string()).data
        }
    }

    /**
     * Creates the order; same body, status and decoding rules as getOrderByUrl.
     */
    override suspend fun create(
        request: CreateRequestDto,
    ): Result<CreateResponseDto> = executeRequest(CreateRequest(request)) { networkRequest ->
        runCatching {
            // networkRequest is the CreateRequest built in the executeRequest call, so the request
            // that is logged is the one that is sent.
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
            // The labelled return ends only the runCatching lambda, producing the decoded data; it
            // does not return from create itself.
            return@runCatching serializer.decodeFromJson<Payload<CreateResponseDto>>(
                responseBody.string(),
                typeOf<Payload<CreateResponseDto>>(),
            ).data
        }
    }

    /**
     * The DTO is wrapped in a GetOrderByUrlRequest. The body check comes before the status check,
     * so an empty error reply is reported as EmptyBodyException.
     */
    override suspend fun getOrderByUrl(
        request: GetOrderByUrlRequestDto,
    ): Result<GetOrderByUrlResponseDto> = executeRequest(GetOrderByUrlRequest(request)) { networkRequest ->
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

            return@runCatching serializer.decodeFromJson<Payload<GetOrderByUrlResponseDto>>(
                responseBody.string(),
                typeOf<Payload<GetOrderByUrlResponseDto>>(),
            ).data
        }
    }

    /**
     * Takes a ready GetPaymentUrlMetaInfoRequest and, on success, returns the data field as
     * PaymentUrlMetaInfoResponseDto.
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
     * Sends the given GetPublicDataRequest. The success and error bodies share the Payload
     * envelope and differ only in the type under data.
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
     * Returns GetSplitMerchantDataResponseDto. Any exception between sending and decoding,
     * including one from networkFacade, becomes the failed Result.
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

    /**
     * Uses try with a catch of Throwable instead of runCatching. The outcome is the same: a Result
     * holding either the data or the caught exception.
     */
    override suspend fun getSplitPlans(
        request: SplitPlansRequestDto,
    ): Result<SplitPlansResponseDto> = executeRequest(GetSplitPlansRequest(request)) { req ->
        try {
            val response = networkFacade.executeRequest(req, networkName)

            // The body text is read once here, before the status check, and both branches decode
            // from that string. A null body throws before string() is ever called.
            val bodyString = response.responseBody?.string()
                ?: throw NetworkException.EmptyBodyException(response.requestName, response.requestId)

            if (response.isSuccessful.not()) {
                val errorPayload =
                    serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(bodyString)
                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    code = response.responseCode,
                    details = errorPayload.data,
                )
            }

            // Decoding happens inside try, so a malformed success body becomes Result.failure
            // through the catch below.
            val payload = serializer.decodeFromJson<Payload<SplitPlansResponseDto>>(bodyString)

            Result.success(payload.data)
        } catch (e: Throwable) {
            // Catches everything thrown above, including YPayApiException, so no exception leaves
            // this call.
            Result.failure(e)
        }
    }

    /**
     * The prepared GetUserContactRequest is sent as given, and the data is decoded as a single
     * ContactDto.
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
                    code = response.responseCode,
                    details = errorPayload.data
                )
            }

            val payload = serializer.decodeFromJson<Payload<ContactDto>>(bodyString)
            Result.success(payload.data)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Takes the same steps as getUserContact, but the data decodes into ContactsResponseDto rather
     * than a single ContactDto.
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
                    code = response.responseCode,
                    details = errorPayload.data
                )
            }

            val payload = serializer.decodeFromJson<Payload<ContactsResponseDto>>(bodyString)
            Result.success(payload.data)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Sends a GetUserInfoRequest and returns UserInfoDto. As in getSplitPlans, the body string is
     * read before the status is checked.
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
                    code = response.responseCode,
                    details = errorPayload.data
                )
            }

            val payload = serializer.decodeFromJson<Payload<UserInfoDto>>(bodyString)
            Result.success(payload.data)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

  /**
   * EmptyBodyException and YPayApiException here are the imported nested classes of
   * NetworkException, the same ones the other calls name in full. Their arguments are positional:
   * name, id, code and details.
   */
  override suspend fun getUserPaymentMethods(request: GetUserPaymentMethodsRequest): Result<UserPaymentMethodsDto> =
      executeRequest(request) { req ->
        runCatching {
          val networkResponse = networkFacade.executeRequest(req, networkName)
          val responseBody = networkResponse.responseBody
              ?: throw EmptyBodyException(networkResponse.requestName, networkResponse.requestId)

          if (!networkResponse.isSuccessful) {
            // Read only on the failure path; the success decode below runs only when this branch
            // is skipped.
            val errorDetails = serializer.decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())
            throw YPayApiException(
                networkResponse.requestName,
                networkResponse.requestId,
                networkResponse.responseCode,
                errorDetails.data,
            )
          }

          val result = serializer.decodeFromJson<Payload<UserPaymentMethodsDto>>(responseBody.string())
          result.data
        }
      }

  /**
   * Reads settings with a GetUserSettingsRequest. setUserSettings returns the same
   * UserSettingsResponseDto type.
   */
  override suspend fun getUserSettings(request: GetUserSettingsRequest): Result<UserSettingsResponseDto> =
      executeRequest(request) { req ->
        runCatching {
          val networkResponse = networkFacade.executeRequest(req, networkName)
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

  /**
   * Asks for a new prepayment code. The reply decodes into the same TfaCodeChallengeResponseDto
   * that checkPrepaymentTfaCode returns.
   */
  override suspend fun resendPrepaymentTfaCode(request: PrepaymentResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto> =
      executeRequest(request) { req ->
        runCatching {
          val networkResponse = networkFacade.executeRequest(req, networkName)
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

  /**
   * The split counterpart of resendPrepaymentTfaCode, with the same result type.
   */
  override suspend fun resendSplitTfaCode(request: SplitResendTfaCodeRequest): Result<TfaCodeChallengeResponseDto> =
      executeRequest(request) { req ->
        runCatching {
          val networkResponse = networkFacade.executeRequest(req, networkName)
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

    /**
     * Builds the success Result inside try. The error branch throws into the catch below, which is
     * what turns YPayApiException into a failed Result.
     */
    override suspend fun setUserSettings(
        request: SetUserSettingsRequest
    ): Result<UserSettingsResponseDto> = executeRequest(request) {
        try {
            val response = networkFacade.executeRequest(it, networkName)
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
                val errorContent = serializer
                    .decodeFromJson<Payload<YPayApiErrorDetails>>(responseBody.string())
                throw NetworkException.YPayApiException(
                    requestName = response.requestName,
                    requestId = response.requestId,
                    code = response.responseCode,
                    details = errorContent.data,
                )
            }
        } catch (throwable: Throwable) {
            // Also catches decode errors from either branch and exceptions thrown by the facade.
            Result.failure(throwable)
        }
    }

    /**
     * Builds the StartTransactionRequest from the order id and the DTO before calling
     * executeRequest, so the same object is both logged and sent.
     */
    override suspend fun startTransaction(
        checkoutOrderId: String,
        requestDto: StartTrxRequestDto
    ): Result<StartTrxResponseDto> {
        val request = StartTransactionRequest(checkoutOrderId, requestDto)
        return executeRequest(request) {
            try {
                val response = networkFacade.executeRequest(it, networkName)
                val responseBody = response.responseBody
                    ?: throw NetworkException.EmptyBodyException(
                        requestName = response.requestName,
                        requestId = response.requestId,
                    )
                // The status decides whether the same body text is decoded as StartTrxResponseDto
                // or as error details.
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
                        code = response.responseCode,
                        details = errorContent.data,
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
        syncCardWithDelayedAttempts(request = SyncUserCardRequest(requestData), attemptsLeft = SYNC_RETRY_COUNT)

    /**
     * Повторяет запрос N раз, пока не будет успех или пока не кончится количество попыток
     */
    private suspend fun syncCardWithDelayedAttempts(request: Request, attemptsLeft: Int): Result<UserCardDto> {
        // Each attempt runs its own executeRequest, so every try is timed and logged separately
        // rather than as one entry.
        val requestResult = executeRequest(request) {
            try {
                val response = networkFacade.executeRequest(it, networkName)
                val responseBody = response.responseBody
                    ?: throw NetworkException.EmptyBodyException(
                        requestName = response.requestName,
                        requestId = response.requestId,
                    )
                // A successful status decodes UserCardDto. Any other status, or a missing body,
                // leads to a failure that the retry step below may repeat.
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
                        code = response.responseCode,
                        details = errorContent.data,
                    )
                }
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }

        // recoverCatching runs its block only when this attempt has failed. A success is returned
        // at once, and the remaining attempts are never made.
        return requestResult.recoverCatching {
            // With no attempts left, this attempt's own exception is thrown again, so the final
            // failure carries the last request's error.
            if (attemptsLeft <= 0) { throw requestResult.exceptionOrNull() ?: it }
            // Waits SYNC_RETRY_TIMEOUT milliseconds before the next attempt.
            delay(SYNC_RETRY_TIMEOUT)
            // Recurses with one attempt fewer, and getOrThrow turns a nested failure into an
            // exception that recoverCatching wraps as this call's failure. For example, starting
            // at 3, attempts run with 3, 2, 1 and 0 left: at most four requests and three 1500 ms
            // waits, 4.5 s of waiting in all.
            syncCardWithDelayedAttempts(request, attemptsLeft - 1).getOrThrow()
        }
    }

    /**
     * Sends the prepared UpdateUserContactRequest. Unlike syncCard, it makes a single attempt, and
     * any failure is returned rather than retried.
     */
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
                        code = response.responseCode,
                        details = errorContent.data,
                    )
                }
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }

    /**
     * Only the status matters here. A success returns Unit without reading the body, and an error
     * reply is decoded into YPayApiException.
     */
    override suspend fun validatePaymentSheet(request: ValidatePaymentSheetRequest): Result<Unit> =
        sendRequestNoContent(request)

    /**
     * Private constants for the card sync retry loop.
     */
    private companion object {
        const val ATTEMPTS_COUNT = 3
        // Measured in milliseconds, since delay takes its Long argument as milliseconds; each
        // retry waits this long.
        const val SYNC_RETRY_TIMEOUT = 1500L
        // Counts retries after the first attempt, so a sync call can send up to SYNC_RETRY_COUNT +
        // 1 requests.
        const val SYNC_RETRY_COUNT = 3
    }
}
