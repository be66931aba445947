/*
 * Turns the user details repository's state flow into a flow of loaded user details, running on
 * the default dispatcher; GetUserAvatarUseCase builds its avatar flow on it.
 */
package com.yandex.pay.base.core.usecases.user

import com.yandex.pay.base.core.models.user.UserDetails
import com.yandex.pay.base.core.repositories.user.UserDetailsRepository
import com.yandex.pay.base.core.repositories.user.UserDetailsState
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetUserDetailsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userDetailsRepository: UserDetailsRepository,
) : FlowUseCase<Unit, UserDetails?>(dispatchers.default) {

    /**
     * Each state emission maps to exactly one value, and Initial and Error both become null, so
     * subscribers cannot tell loading from failure by the value alone.
     */
    override fun run(params: Unit): Flow<UserDetails?> =
        userDetailsRepository.stateFlow.map { state ->
            // Only a loaded state carries user details
            when (state) {
                is UserDetailsState.Initial,
                is UserDetailsState.Error -> null
                is UserDetailsState.Data -> state.userDetails
            }
        }
}
