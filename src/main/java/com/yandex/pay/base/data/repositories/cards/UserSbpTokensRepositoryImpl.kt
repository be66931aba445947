/*
 * A session-scoped UserSbpTokensRepository that adds nothing except starting in the Initial state.
 */
package com.yandex.pay.base.data.repositories.cards

import com.yandex.pay.base.core.repositories.cards.UserSbpTokensRepository
import com.yandex.pay.core.di.scopes.SessionScope

import javax.inject.Inject

@SessionScope
internal class UserSbpTokensRepositoryImpl @Inject constructor() :
    UserSbpTokensRepository(UserSbpTokensRepository.State.Initial)
