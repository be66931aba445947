/*
 * Starts a payment transaction for a checkout order. transformRequest pairs the caller's
 * TransactionParams with a StartTrxRequestDto. performRequest splits the pair to call
 * YPayApi.startTransaction, and transformResponse keeps only the new transaction id.
 */
package com.yandex.pay.base.network.usecases.transaction

import com.yandex.pay.base.core.models.transaction.TransactionDetails
import com.yandex.pay.base.core.models.transaction.TransactionParams
import com.yandex.pay.base.network.converters.BrowserDataConverter
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.StartTrxRequestDto
import com.yandex.pay.core.network.models.StartTrxResponseDto
import com.yandex.pay.core.network.models.cards.SbpTokenId
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class BackendStartTrxUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val browserDataConverter: BrowserDataConverter,
    private val api: YPayApi,
) : BackendUseCase<
    TransactionParams,
    Pair<TransactionParams, StartTrxRequestDto>,
    StartTrxResponseDto,
    TransactionDetails,
    >(dispatchers) {

    /**
     * At most one of cardId and sbpTokenId is set, chosen by the payment method subtype. For
     * example, an Sbp method gives a null cardId and its token value rewrapped as SbpTokenId.
     * Prepayment and iframeless are always sent as false, and splitConstructor is null when no
     * split plan is chosen.
     */
    override fun transformRequest(params: TransactionParams) =
        params to StartTrxRequestDto(
            cardId = (params.paymentMethodId as? TransactionParams.Id.Card)?.cardId,
            sbpTokenId = (params.paymentMethodId as? TransactionParams.Id.Sbp)?.userSbpTokenId?.value?.let(::SbpTokenId),
            browserDataDto = browserDataConverter.convert(params.browserData),
            challengeReturnPath = params.challengeReturnPath,
            splitConstructor = params.splitPlanConstructor?.constructorName,
            isCredlim = params.isCredlim,
            isPrepayment = false,
            isIFrameless = false,
        )

    override suspend fun performRequest(
        request: Pair<TransactionParams, StartTrxRequestDto>
    ): Result<StartTrxResponseDto> {
        // The pair carries the checkout order id, which startTransaction takes as its own argument
        // rather than inside the request DTO.
        val (params, requestDto) = request
        return api.startTransaction(
            checkoutOrderId = params.checkoutOrderId.value,
            requestDto = requestDto,
        )
    }

    /**
     * Everything in the response except the transaction id is dropped.
     */
    override fun transformResponse(response: StartTrxResponseDto): TransactionDetails {
        return TransactionDetails(
            transactionId = response.transaction.transactionId
        )
    }
}
