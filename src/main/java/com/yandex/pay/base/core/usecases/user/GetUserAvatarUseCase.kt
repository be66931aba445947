/*
 * Exposes the current user's avatar as a flow derived from the user details flow, running on the
 * default dispatcher.
 */
package com.yandex.pay.base.core.usecases.user

import com.yandex.pay.base.core.models.user.UserAvatar
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetUserAvatarUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userDetailsUseCase: GetUserDetailsUseCase
) : FlowUseCase<Unit, UserAvatar?>(dispatchers.default) {

    /**
     * Each details emission yields one avatar emission, and null details map to a null avatar.
     */
    override fun run(params: Unit): Flow<UserAvatar?> =
        userDetailsUseCase.execute()
            .map { details -> details?.avatar }
}
