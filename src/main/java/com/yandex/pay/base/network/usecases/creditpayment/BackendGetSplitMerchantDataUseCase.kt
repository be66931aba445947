/*
 * Looks up a merchant's split data on the backend through the BackendUseCase hooks. The
 * MerchantId's raw value becomes a GetSplitMerchantDataRequest. The API returns a Result wrapping
 * a GetSplitMerchantDataResponseDto, and only its splitMerchantId is kept in the returned
 * SplitMerchantData.
 */
package com.yandex.pay.base.network.usecases.creditpayment

import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.core.models.merchant.split.SplitMerchantData
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.merchant.GetSplitMerchantDataResponseDto
import com.yandex.pay.core.network.request.merchant.GetSplitMerchantDataRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetSplitMerchantDataUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
) : BackendUseCase<MerchantId, GetSplitMerchantDataRequest, GetSplitMerchantDataResponseDto, SplitMerchantData>(dispatchers) {

    /**
     * Only the unwrapped value is sent, and no check on the id is made here.
     */
    override fun transformRequest(params: MerchantId) =
        GetSplitMerchantDataRequest(params.value)

    override suspend fun performRequest(request: GetSplitMerchantDataRequest): Result<GetSplitMerchantDataResponseDto> =
        api.getSplitMerchantData(request)

    /**
     * Any other fields of the response are dropped at this step.
     */
    override fun transformResponse(response: GetSplitMerchantDataResponseDto): SplitMerchantData =
        SplitMerchantData(response.splitMerchantId)
}
