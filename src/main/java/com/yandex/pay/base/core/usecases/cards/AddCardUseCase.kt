/*
 * Adds a card to the cached card list on the default dispatcher and then makes the same card the
 * default payment method. The card list is updated first, and the default-method repository is
 * updated after it.
 */
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserCardState
import com.yandex.pay.base.core.repositories.cards.UserCardsRepository
import com.yandex.pay.base.data.repositories.cards.DefaultPaymentMethodRepositoryState
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class AddCardUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val cardsRepository: UserCardsRepository,
    private val defaultUserPaymentMethodRepository: DefaultUserPaymentMethodRepository,
) : UseCase<UserCard, Unit>(dispatchers.default) {

    override suspend fun run(params: UserCard) {
        // Error and Initial states are replaced rather than merged, so the result is always Data;
        // in those cases it holds only the new card.
        cardsRepository.reduce { oldState ->
            UserCardState.Data(
                cards = when (oldState) {
                    is UserCardState.Data -> oldState.cards.newListWithSelectedCard(params)
                    is UserCardState.Error,
                    is UserCardState.Initial -> listOf(params)
                }
            )
        }

        defaultUserPaymentMethodRepository.reduce {
            DefaultPaymentMethodRepositoryState.Data(paymentMethod = params)
        }
    }

    /**
     * Replaces any card with the same trustCardId and moves the new card to the end. For example,
     * [A, B, C] plus a new B gives [A, C, B].
     */
    private fun List<UserCard>.newListWithSelectedCard(selectedUserCard: UserCard): List<UserCard> {
        return this
            .filter { it.trustCardId != selectedUserCard.trustCardId }
            .plus(selectedUserCard)
    }
}
