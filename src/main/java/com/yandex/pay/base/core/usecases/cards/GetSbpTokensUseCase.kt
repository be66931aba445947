/*
 * Exposes the user's SBP tokens as a flow of sets on the main-immediate dispatcher; only a loaded
 * state yields tokens, and every other state yields null.
 */
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.core.models.cards.UserSbpToken
import com.yandex.pay.base.core.repositories.cards.UserSbpTokensRepository
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetSbpTokensUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val sbpTokensRepository: UserSbpTokensRepository,
) : FlowUseCase<Unit, Set<UserSbpToken>?>(dispatchers.mainImmediate) {

    override fun run(params: Unit): Flow<Set<UserSbpToken>?> {
        return sbpTokensRepository.stateFlow.map { state ->
            when (state) {
                is UserSbpTokensRepository.State.Data -> state.sbpTokens
                // Null lets collectors tell a not-yet-loaded or failed state apart from a loaded
                // empty set.
                UserSbpTokensRepository.State.Initial,
                UserSbpTokensRepository.State.Error -> null
            }
        }
    }
}
