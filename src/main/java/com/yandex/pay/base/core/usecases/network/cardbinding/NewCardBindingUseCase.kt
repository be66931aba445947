package com.yandex.pay.base.core.usecases.network.cardbinding

import com.yandex.pay.base.core.models.cards.EncryptedCardData
import com.yandex.pay.base.network.usecases.cardbinding.BackendNewCardBindingUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.network.models.cards.CardBindingId
import javax.inject.Inject

/**
 * Starts binding the encrypted card and gives the binding's id.
 */
internal class NewCardBindingUseCase @Inject constructor(
    backendUseCase: BackendNewCardBindingUseCase,
) : BackendMediatorUseCase<EncryptedCardData, CardBindingId>(backendUseCase)
