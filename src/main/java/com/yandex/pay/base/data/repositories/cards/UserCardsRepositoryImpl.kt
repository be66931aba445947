package com.yandex.pay.base.data.repositories.cards

import com.yandex.pay.base.core.repositories.cards.UserCardsRepository
import com.yandex.pay.base.core.models.cards.UserCardState
import com.yandex.pay.core.di.scopes.SessionScope

import javax.inject.Inject

/**
 * Starts in UserCardState.Initial; one instance lives per session scope.
 */
@SessionScope
internal class UserCardsRepositoryImpl @Inject constructor() :
    UserCardsRepository(UserCardState.Initial)
