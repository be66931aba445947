/*
 * Fetches the pay button's cashback for the injected merchant on the IO dispatcher. It turns the
 * backend's fraction into a short percent string for display. When the API gives no result, the
 * use case returns null.
 */
package com.yandex.pay.domain.usecases

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.core.di.scopes.ButtonScope
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.models.MerchantDataDto
import com.yandex.pay.core.network.models.cashback.ButtonCashbackDto
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.data.models.ButtonCashback
import com.yandex.pay.data.network.pay.PayApi

import javax.inject.Inject

@ButtonScope
internal class ButtonCashbackUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val payApi: PayApi,
    private val merchantData: MerchantData,
) : UseCase<Unit, ButtonCashback?>(dispatchers.io) {

    /**
     * Builds the request from the merchant's wrapped id, name and optional url. A null API result
     * stays null and does not become a zero cashback.
     */
    override suspend fun run(params: Unit): ButtonCashback? {
        return payApi.getButtonCashback(
            MerchantDataDto(
                id = merchantData.id.value,
                name = merchantData.name.value,
                url = merchantData.url?.value,
            ),
        )?.toButtonCashback()
    }

    private fun ButtonCashbackDto.toButtonCashback() = ButtonCashback(
        value = value.toPercents(),
    )

    // Turns a fraction string into a percent string with one decimal, dropping a trailing ".0".
    private fun String?.toPercents(): String {
        val result = this?.toDouble()?.times(CASHBACK_PERCENTAGE_FACTOR)?.let {
            if (it > 0) {
                // The comma replacement covers locales that format with a decimal comma. For
                // example, "0.05" gives 5.0, which formats to "5.0" and then "5", while "0.035"
                // gives "3.5".
                String.format("%.1f", it).replace(",", ".").replace(".0", "")
            } else {
                null
            }
        }

        // Zero, negative and missing cashback all fall back to "0".
        return result ?: DEFAULT_CASHBACK
    }

    private companion object {
        const val CASHBACK_PERCENTAGE_FACTOR = 100.0
        const val DEFAULT_CASHBACK = "0"
    }
}
