/*
 * Fetches the cashback value shown for a merchant's pay button. The merchant's value types are
 * unwrapped into a MerchantDataDto and sent in a ButtonCashbackRequest. The returned fraction is
 * then rendered as a percentage string.
 */
package com.yandex.pay.base.network.usecases.cashback

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.cashback.ButtonCashback
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.cashback.ButtonCashbackDto
import com.yandex.pay.core.network.models.MerchantDataDto
import com.yandex.pay.core.network.request.cashback.ButtonCashbackRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetButtonCashbackUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
) : BackendUseCase<MerchantData, MerchantDataDto, ButtonCashbackDto, ButtonCashback>(dispatchers) {

    private fun String?.toPercents(): String {
        return this?.toDouble()?.let { it * 100 }?.takeIf { it > 0 }
            ?.let { String.format("%.1f", it) }
            ?.replace(",", ".")
            ?.replace(".0", "")
            ?: "0"
    }

    override suspend fun performRequest(request: MerchantDataDto): Result<ButtonCashbackDto> {
        // The request's configuration block sets useAuth to false.
        return api.getButtonCashback(ButtonCashbackRequest(request) {
            useAuth = false
        })
    }

    /**
     * A null merchant url stays null in the DTO.
     */
    override fun transformRequest(params: MerchantData): MerchantDataDto {
        return MerchantDataDto(
            id = params.id.value,
            name = params.name.value,
            url = params.url?.value
        )
    }

    override fun transformResponse(response: ButtonCashbackDto): ButtonCashback {
        return ButtonCashback(value = response.value.toPercents())
    }
}
