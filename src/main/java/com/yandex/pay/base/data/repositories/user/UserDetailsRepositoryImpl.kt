/*
 * Session-scoped, injectable user details repository that starts in UserDetailsState.Initial. All
 * of its operations come from UserDetailsRepository.
 */
package com.yandex.pay.base.data.repositories.user

import com.yandex.pay.base.core.repositories.user.UserDetailsRepository
import com.yandex.pay.base.core.repositories.user.UserDetailsState
import com.yandex.pay.core.di.scopes.SessionScope

import javax.inject.Inject

@SessionScope
internal class UserDetailsRepositoryImpl @Inject constructor() : UserDetailsRepository(
    UserDetailsState.Initial
)
