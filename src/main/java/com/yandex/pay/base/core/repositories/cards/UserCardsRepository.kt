package com.yandex.pay.base.core.repositories.cards

import com.yandex.pay.base.core.models.cards.UserCardState
import com.yandex.pay.core.mvi.repository.BaseStateFlowRepository

/**
 * Yandex.Pay user cards repository SDK contract
 */
internal abstract class UserCardsRepository(initialState: UserCardState) :
    BaseStateFlowRepository<UserCardState>(initialState)
