/*
 * Fetches the bank logo map from the pay API and converts each DTO value into a domain BankLogo,
 * keeping its string key. The SimpleBackendUseCase base class is given the dispatchers, and this
 * class supplies the raw request and the mapping.
 */
package com.yandex.pay.base.network.usecases.cards

import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.base.network.converters.BankLogosConverter
import com.yandex.pay.core.mvi.usecases.SimpleBackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.BankLogoDto
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetBankLogosUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val bankLogosConverter: BankLogosConverter,

    private val api: YPayApi
) : SimpleBackendUseCase<Map<String, BankLogoDto>, Map<String, BankLogo>>(dispatchers) {
    override suspend fun performRequest(): Result<Map<String, BankLogoDto>> {
        return api.getBankLogos()
    }

    override fun transformResponse(response: Map<String, BankLogoDto>): Map<String, BankLogo> {
        // Only values go through the converter, and keys are copied unchanged. Keys come from a
        // Map, so no pair overwrites another in toMap. An empty response gives an empty map.
        return response.map {
            it.key to bankLogosConverter.convert(it.value)
        }.toMap()
    }
}
