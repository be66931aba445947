package com.yandex.pay.base.core.usecases.network.cards

import com.yandex.pay.base.core.models.cards.UserPaymentMethodsData
import com.yandex.pay.base.network.usecases.cards.BackendGetUserPaymentMethodsUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import javax.inject.Inject

/**
 * Loads the user's saved cards and SBP tokens.
 */
internal class GetUserPaymentMethodsUseCase @Inject constructor(
    backendUseCase: BackendGetUserPaymentMethodsUseCase,
) : BackendMediatorUseCase<Unit, UserPaymentMethodsData>(backendUseCase)
