/*
 * Declares an abstract repository holding BankPlusCardState, and subclasses pass its initial state
 * to BaseStateFlowRepository.
 */
package com.yandex.pay.base.core.repositories.cards

import com.yandex.pay.base.core.models.cards.BankPlusCardState
import com.yandex.pay.core.mvi.repository.BaseStateFlowRepository

public abstract class PlusCardRepository(initialState: BankPlusCardState): BaseStateFlowRepository<BankPlusCardState>(initialState)
