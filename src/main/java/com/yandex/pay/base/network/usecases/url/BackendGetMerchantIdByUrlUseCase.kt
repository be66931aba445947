/*
 * Resolves a merchant from a URL through the pay API. The generic chain is typed end to end:
 * transformRequest turns MerchantIdRequestParams into the request DTO that performRequest takes,
 * and transformResponse turns the DTO that performRequest yields into a MerchantIdRequestResponse.
 */
package com.yandex.pay.base.network.usecases.url

import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.core.models.merchant.MerchantIdRequestParams
import com.yandex.pay.base.core.models.merchant.MerchantIdRequestResponse
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.GetMerchantIdByUrlRequestDto
import com.yandex.pay.core.network.models.GetMerchantIdResponseDto
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetMerchantIdByUrlUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val payApi: YPayApi
) : BackendUseCase<MerchantIdRequestParams, GetMerchantIdByUrlRequestDto,
    GetMerchantIdResponseDto, MerchantIdRequestResponse>(dispatchers) {
    /**
     * Returns the API's Result unchanged, whether it succeeded or failed.
     */
    override suspend fun performRequest(request: GetMerchantIdByUrlRequestDto): Result<GetMerchantIdResponseDto> {
        return payApi.getMerchantIdByUrl(request)
    }

    /**
     * Only the URL is taken from the params.
     */
    override fun transformRequest(params: MerchantIdRequestParams): GetMerchantIdByUrlRequestDto {
        return GetMerchantIdByUrlRequestDto(params.url)
    }

    /**
     * Wraps the raw merchant id in MerchantId and carries the full payment URL and order token
     * over as they are.
     */
    override fun transformResponse(response: GetMerchantIdResponseDto): MerchantIdRequestResponse {
        return MerchantIdRequestResponse(MerchantId(response.merchantId), response.fullPaymentUrl, response.orderToken)
    }
}
