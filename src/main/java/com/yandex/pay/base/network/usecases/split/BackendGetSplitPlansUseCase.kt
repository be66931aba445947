/*
 * Fetches the split payment plans available for a merchant, currency and order amount. The
 * inherited BackendUseCase is typed so that transformRequest builds a SplitPlansRequestDto,
 * performRequest sends that DTO through YPayApi, and transformResponse turns the returned DTO into
 * SplitPlans.
 */
package com.yandex.pay.base.network.usecases.split

import com.yandex.pay.base.core.models.split.SplitPlans
import com.yandex.pay.base.core.models.split.SplitPlansRequest
import com.yandex.pay.base.network.converters.BnplSplitPlanConverter
import com.yandex.pay.base.network.converters.CurrencyCodeConverter
import com.yandex.pay.core.finances.FinancialAmount
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.split.SplitPlansRequestDto
import com.yandex.pay.core.network.models.split.SplitPlansResponseDto
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import java.text.ParseException

import javax.inject.Inject

internal class BackendGetSplitPlansUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val currencyCodeConverter: CurrencyCodeConverter,
    private val bnplSplitPlanConverter: BnplSplitPlanConverter
) : BackendUseCase<SplitPlansRequest, SplitPlansRequestDto, SplitPlansResponseDto, SplitPlans>(dispatchers) {

    /**
     * Unwraps the merchant id to its raw value, maps the currency code through the converter, and
     * wraps the order amount in FinancialAmount for the wire model.
     */
    override fun transformRequest(params: SplitPlansRequest) = SplitPlansRequestDto(
        merchantId = params.merchantId.value,
        currencyCode = currencyCodeConverter.convert(params.currencyCode),
        orderAmount = FinancialAmount(params.orderAmount),
    )

    /**
     * Declares ParseException so that callers see that converting the response into plans can fail
     * with it.
     */
    @Throws(ParseException::class)
    override fun transformResponse(response: SplitPlansResponseDto): SplitPlans {
        return bnplSplitPlanConverter.convert(response)
    }

    override suspend fun performRequest(request: SplitPlansRequestDto): Result<SplitPlansResponseDto> {
        return api.getSplitPlans(request)
    }
}
