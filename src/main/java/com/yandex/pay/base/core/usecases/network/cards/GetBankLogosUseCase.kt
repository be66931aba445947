package com.yandex.pay.base.core.usecases.network.cards

import com.yandex.pay.base.core.models.cards.BankLogo
import com.yandex.pay.base.network.usecases.cards.BackendGetBankLogosUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import javax.inject.Inject

/**
 * Loads the logos of the banks, by bank.
 */
internal class GetBankLogosUseCase @Inject constructor(
    backendUseCase: BackendGetBankLogosUseCase,
) : BackendMediatorUseCase<Unit, Map<String, BankLogo>>(backendUseCase)
