package com.yandex.pay.base.core.usecases.network.cardbinding

import com.yandex.pay.base.core.models.cards.EncryptedCardData
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.network.usecases.cardbinding.BackendEncryptCardDataUseCase
import com.yandex.pay.core.mvi.usecases.IUseCase
import javax.inject.Inject

/**
 * Encrypts the entered card details with the card binding service's key before they are sent.
 */
internal class EncryptCardDataUseCase @Inject constructor(
    backendUseCase: BackendEncryptCardDataUseCase,
) : IUseCase<NewCard, EncryptedCardData> by backendUseCase
