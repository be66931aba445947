package com.yandex.pay.base.core.usecases.network.cardbinding

import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.network.usecases.cardbinding.BackendCheckCardBindingUseCase
import com.yandex.pay.core.mvi.usecases.IFlowUseCase
import com.yandex.pay.core.network.models.cards.PurchaseToken
import javax.inject.Inject

/**
 * Polls the check payment of a card binding until it ends.
 */
internal class CheckCardBindingUseCase @Inject constructor(
    backendUseCase: BackendCheckCardBindingUseCase,
) : IFlowUseCase<PurchaseToken, CardBindingState> by backendUseCase
