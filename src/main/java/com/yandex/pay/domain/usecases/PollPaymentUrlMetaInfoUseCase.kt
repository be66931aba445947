/*
 * Polls the pay backend with one payment URL until the response carries a settled transaction
 * status, then emits a single domain model. run builds a cold flow that hands startPolling three
 * things: pollingFunction as the request, nextStep as the retry-or-finish decision, and
 * POLLING_OPTIONS. It emits exactly one value, which is the mapped model or null when the polling
 * result holds no value. Dispatchers.IO is passed to the UseCase base constructor.
 */
package com.yandex.pay.domain.usecases

import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.polling.PollingOptions
import com.yandex.pay.core.network.polling.PollingStep
import com.yandex.pay.core.network.polling.startPolling
import com.yandex.pay.data.network.pay.PayApi
import com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoDto
import com.yandex.pay.data.network.pay.models.redirect.PaymentUrlMetaInfoResponseDto
import com.yandex.pay.data.network.pay.models.redirect.SimplifiedPaymentStatus
import com.yandex.pay.domain.models.PaymentUrlMetaInfo

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case that polls payment url meta info until the last transaction status is known and no longer pending.
 *
 * @property api api for polling
 */
internal class PollPaymentUrlMetaInfoUseCase @Inject constructor(
    private val api: PayApi,
) : UseCase<String, Flow<PaymentUrlMetaInfo?>>(Dispatchers.IO) {

    /**
     * Returns Retry for a null response, a missing status or PENDING, and Done for any other
     * status. For example, PENDING keeps polling, while any non-null status other than PENDING
     * stops it.
     */
    private fun nextStep(response: PaymentUrlMetaInfoResponseDto?): PollingStep =
        if (response?.lastTransactionStatus == null ||
            response.lastTransactionStatus == SimplifiedPaymentStatus.PENDING
        ) PollingStep.Retry
        else PollingStep.Done

    private suspend fun pollingFunction(paymentUrl: String): PaymentUrlMetaInfoResponseDto? {
        return api.getPaymentUrlMetaInfo(PaymentUrlMetaInfoDto(paymentUrl))
    }

    override suspend fun run(params: String) = flow {
        val meta = startPolling(
            pollFunc = { pollingFunction(params) },
            nextStep = { nextStep(it) },
            options = POLLING_OPTIONS
        )
        // If the polling result holds no value, null is emitted; otherwise the six response fields
        // are copied unchanged into PaymentUrlMetaInfo.
        emit(meta.getOrNull()?.let {
            PaymentUrlMetaInfo(
                orderToken = it.orderToken,
                merchantId = it.merchantId,
                longUrl = it.longUrl,
                returnUrl = it.returnUrl,
                orderStatus = it.orderStatus,
                lastTransactionStatus = it.lastTransactionStatus
            )
        })
    }

    private companion object {

        /**
         * Passes startPolling a one-second nextInterval and a thirty-minute timeout.
         */
        val POLLING_OPTIONS = PollingOptions(
            nextInterval = 1.toDuration(DurationUnit.SECONDS), timeout = 30.toDuration(DurationUnit.MINUTES),
        )
    }
}
