/*
 * Reads the card count synchronously from the repository's current state value, without suspending
 * or collecting the flow.
 */
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.core.models.cards.UserCardState
import com.yandex.pay.base.core.repositories.cards.UserCardsRepository

import javax.inject.Inject

internal class GetCurrentCardsSizeUseCase @Inject constructor(
    private val cardsRepository: UserCardsRepository,
) {

    fun getCardSize() : Int? {
        return when (val state = cardsRepository.stateFlow.value) {
            is UserCardState.Data -> state.cards.size
            // Null means no list has loaded, while a loaded empty list yields 0.
            UserCardState.Error,
            UserCardState.Initial -> null
        }
    }
}
