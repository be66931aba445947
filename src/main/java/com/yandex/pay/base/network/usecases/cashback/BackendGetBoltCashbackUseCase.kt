/*
 * Requests cashback for a CashbackOwner in three typed stages of BackendUseCase. transformRequest
 * turns the owner into a CashbackRequestDto, performRequest sends that DTO to the API's
 * getCashback call, and transformResponse turns the CashbackResponseDto into a domain Cashback.
 * All field mapping is delegated to the two injected converters.
 */
package com.yandex.pay.base.network.usecases.cashback

import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.base.core.models.cashback.CashbackOwner
import com.yandex.pay.base.network.converters.CashbackRequestConverter
import com.yandex.pay.base.network.converters.CashbackResponseConverter
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.cashback.v1.CashbackRequestDto
import com.yandex.pay.core.network.models.cashback.v1.CashbackResponseDto
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetBoltCashbackUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,

    private val api: YPayApi,
    private val cashbackRequestConverter: CashbackRequestConverter,
    private val cashbackResponseConverter: CashbackResponseConverter
) : BackendUseCase<CashbackOwner, CashbackRequestDto, CashbackResponseDto, Cashback>(dispatchers) {

    /**
     * The API Result is returned as is; no retry or fallback happens in this class.
     */
    override suspend fun performRequest(request: CashbackRequestDto): Result<CashbackResponseDto> {
        return api.getCashback(request)
    }

    override fun transformRequest(params: CashbackOwner): CashbackRequestDto {
        return cashbackRequestConverter.convert(params)
    }

    override fun transformResponse(response: CashbackResponseDto): Cashback {
        return cashbackResponseConverter.convert(response)
    }
}
