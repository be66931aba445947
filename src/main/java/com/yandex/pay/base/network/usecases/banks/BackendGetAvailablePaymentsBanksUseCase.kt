/*
 * Fetches the banks available for payments from the pay API and turns each bank entry into a
 * domain BankData. performRequest returns the raw response wrapped in a Result, and
 * transformResponse converts a successful response into the domain list.
 */
package com.yandex.pay.base.network.usecases.banks

import com.yandex.pay.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.core.mvi.usecases.SimpleBackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.banks.AvailableBankDto
import com.yandex.pay.core.network.models.banks.AvailableBankResponseDto
import com.yandex.pay.core.network.request.banks.AvailablePaymentsBanksRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetAvailablePaymentsBanksUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val payApi: YPayApi,
) : SimpleBackendUseCase<AvailableBankResponseDto, List<AvailablePaymentsBank.BankData>>(dispatchers) {

    /**
     * The request is built with no arguments. A failure is carried in the returned Result instead
     * of being thrown here.
     */
    override suspend fun performRequest(): Result<AvailableBankResponseDto> {
        return payApi.getAvailableBanks(AvailablePaymentsBanksRequest())
    }

    override fun transformResponse(response: AvailableBankResponseDto): List<AvailablePaymentsBank.BankData> {
        // The mapping keeps the order and the count of banksList, so an empty list from the
        // backend gives an empty list.
        return response.banksList.map { bankDto ->
            bankDto.toDomain()
        }
    }

    /**
     * memberId is always wrapped, while the scheme, package name and web URL are wrapped only when
     * present and otherwise stay null.
     */
    private fun AvailableBankDto.toDomain() = AvailablePaymentsBank.BankData(
        memberId = AvailablePaymentsBank.MemberId(memberId),
        isTokenSubscribeSupported = isTokenSubscribeSupported,
        memberName = memberName,
        memberNameRus = memberNameRus,
        issuerBank = issuerBank,
        launcherScheme = bankScheme?.let { AvailablePaymentsBank.LauncherScheme(it) },
        bankPackageName = bankPackageName?.let { AvailablePaymentsBank.PackageName(it) },
        launcherWebClientUrl = webClientUrl?.let { AvailablePaymentsBank.LauncherWebUrl(it) },
        isWebClientActive = isWebClientActive,
    )
}
