package com.yandex.pay.base.core.usecases.network.cardbinding

import com.yandex.pay.base.network.usecases.cardbinding.BackendVerifyCardBindingUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.network.models.cards.CardBindingId
import com.yandex.pay.core.network.models.cards.PurchaseToken
import javax.inject.Inject

/**
 * Verifies the binding for the user and gives the token of its check payment.
 */
internal class VerifyCardBindingUseCase @Inject constructor(
    backendUseCase: BackendVerifyCardBindingUseCase,
) : BackendMediatorUseCase<CardBindingId, PurchaseToken>(backendUseCase)
