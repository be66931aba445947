/*
 * A session-scoped PlusCardRepository with no added behavior. It only fixes the starting state to
 * BankPlusCardState.Empty.
 */
package com.yandex.pay.base.data.repositories.cards

import com.yandex.pay.base.core.models.cards.BankPlusCardState
import com.yandex.pay.base.core.repositories.cards.PlusCardRepository
import com.yandex.pay.core.di.scopes.SessionScope

import javax.inject.Inject

@SessionScope
internal class PlusCardRepositoryImpl @Inject constructor() : PlusCardRepository(BankPlusCardState.Empty)
