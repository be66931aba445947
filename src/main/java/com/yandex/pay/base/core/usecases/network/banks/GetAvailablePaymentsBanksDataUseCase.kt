package com.yandex.pay.base.core.usecases.network.banks

import com.yandex.pay.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.base.network.usecases.banks.BackendGetAvailablePaymentsBanksUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import javax.inject.Inject

/**
 * Loads the banks that take SBP payments.
 */
internal class GetAvailablePaymentsBanksDataUseCase @Inject constructor(
    backendUseCase: BackendGetAvailablePaymentsBanksUseCase,
) : BackendMediatorUseCase<Unit, List<AvailablePaymentsBank.BankData>>(backendUseCase)
