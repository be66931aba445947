/*
 * Builds on GetCardsStateUseCase to turn the card state stream into a stream of card lists. Each
 * Data state maps to its cards and every other state maps to null, so callers cannot tell Error
 * from Initial.
 */
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.core.models.cards.UserCardState
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetCardsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getCardsStateUseCase: GetCardsStateUseCase,
) : FlowUseCase<Unit, List<UserCard>?>(dispatchers.mainImmediate) {

    override fun run(params: Unit): Flow<List<UserCard>?> {
        return getCardsStateUseCase.execute()
            .map {
                // An empty Data list stays an empty list, which is distinct from the null emitted
                // for Error and Initial.
                when (it) {
                    is UserCardState.Data -> it.cards
                    is UserCardState.Error,
                    is UserCardState.Initial -> null
                }
            }
    }
}
