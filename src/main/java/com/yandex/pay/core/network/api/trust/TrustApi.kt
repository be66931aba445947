/*
 * Declares two suspend card-binding calls, each taking an OAuth token, a ServiceToken and a
 * request DTO, and each returning a Result of the matching response DTO.
 */
package com.yandex.pay.core.network.api.trust

import com.yandex.pay.core.network.models.CheckCardBindingRequestDto
import com.yandex.pay.core.network.models.CheckCardBindingResponseDto
import com.yandex.pay.core.network.models.NewCardBindingRequestDto
import com.yandex.pay.core.network.models.NewCardBindingResponseDto
import com.yandex.pay.core.network.models.trust.ServiceToken
import com.yandex.pay.core.network.polling.PollingStep

@JvmDefaultWithoutCompatibility
internal interface TrustApi {
    suspend fun newCardBinding(
        oAuthToken: String,
        serviceToken: ServiceToken,
        newCardBindingRequestDto: NewCardBindingRequestDto
    ): Result<NewCardBindingResponseDto>

    /**
     * The caller supplies pollingHandler, a suspend function that maps a
     * CheckCardBindingResponseDto to a PollingStep.
     */
    suspend fun checkCardBinding(
        oAuthToken: String,
        serviceToken: ServiceToken,
        checkCardBindingRequestDto: CheckCardBindingRequestDto,
        pollingHandler: suspend (CheckCardBindingResponseDto) -> PollingStep
    ): Result<CheckCardBindingResponseDto>
}
