/*
 * Exposes the card repository's state flow unchanged, on the main-immediate dispatcher, so callers
 * see Initial, Error or Data exactly as the repository holds them.
 */
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.core.models.cards.UserCardState
import com.yandex.pay.base.core.repositories.cards.UserCardsRepository
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

internal class GetCardsStateUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val cardsRepository: UserCardsRepository,
) : FlowUseCase<Unit, UserCardState>(dispatchers.mainImmediate) {

    /**
     * No mapping or filtering is applied here.
     */
    override fun run(params: Unit): Flow<UserCardState> {
        return cardsRepository.stateFlow
    }
}
