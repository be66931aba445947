/*
 * Builds a merchant-keyed public-data request, sends it through the pay API and returns the
 * response unchanged. The three overrides line up by type: the request built from the parameters
 * is what gets sent, and the DTO that comes back is also the result type.
 */
package com.yandex.pay.base.network.usecases.publicdata

import com.yandex.pay.base.core.models.PublicDataParams
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.publicdata.PublicDataResponseDto
import com.yandex.pay.core.network.request.publicdata.GetPublicDataRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class BackendGetPublicDataUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
) : BackendUseCase<PublicDataParams, GetPublicDataRequest, PublicDataResponseDto, PublicDataResponseDto>(
    dispatchers = dispatchers,
) {

    /**
     * Only the merchant identifier's raw value is read from the parameters, and authorization is
     * switched off through the configure block.
     */
    override fun transformRequest(params: PublicDataParams): GetPublicDataRequest {
        return GetPublicDataRequest(
            merchantId = params.merchantId.value,
            // Public data is requested without authorization
            configure = {
                useAuth = false
            },
        )
    }

    override suspend fun performRequest(request: GetPublicDataRequest): Result<PublicDataResponseDto> {
        return api.getPublicData(request)
    }

    /**
     * This is an identity mapping, since the result type of this use case is the response DTO
     * itself.
     */
    override fun transformResponse(response: PublicDataResponseDto): PublicDataResponseDto {
        return response
    }
}
