/*
 * Makes a card the default payment method. It first writes the matching card from the cards
 * repository's current state into the default-method repository, then records the choice through
 * the settings use case, on the main-immediate dispatcher.
 */
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserCardState
import com.yandex.pay.base.core.models.cards.UserPaymentMethod
import com.yandex.pay.base.core.repositories.cards.UserCardsRepository
import com.yandex.pay.base.core.usecases.settings.UpdateUserPaymentMethodSettingsUseCase
import com.yandex.pay.base.data.repositories.cards.DefaultPaymentMethodRepositoryState
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class SelectCardUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val defaultUserPaymentMethodRepository: DefaultUserPaymentMethodRepository,
    private val cardsRepository: UserCardsRepository,
    private val updateUserPaymentMethodSettingsUseCase: UpdateUserPaymentMethodSettingsUseCase,
) : UseCase<CardId, Unit>(coroutineDispatchers.mainImmediate) {

    /**
     * Reads only the current snapshot of cards without waiting for loading. It returns null when
     * cards are not loaded, loading failed, or no card has the given id.
     */
    private fun getCardById(selectedCardId: CardId): UserCard? {
        return when (val cardsState = cardsRepository.stateFlow.value) {
            is UserCardState.Data -> cardsState.cards.find { it.id == selectedCardId }
            UserCardState.Initial,
            UserCardState.Error -> null
        }
    }

    override suspend fun run(params: CardId) {
        // The local default is set from whatever the lookup finds at this moment; a failed lookup
        // still stores a Data state whose payment method is null.
        defaultUserPaymentMethodRepository.reduce {
            DefaultPaymentMethodRepositoryState.Data(
                paymentMethod = getCardById(selectedCardId = params)
            )
        }
        // The settings update uses the raw id value, so it runs whether or not a matching card was
        // found.
        updateUserPaymentMethodSettingsUseCase.execute(
            UserPaymentMethod.Id(value = params.value)
        )
    }
}
