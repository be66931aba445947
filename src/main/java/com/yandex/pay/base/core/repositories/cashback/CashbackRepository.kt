/*
 * Declares a repository of nullable Cashback state, so null is a valid initial and stored value.
 */
package com.yandex.pay.base.core.repositories.cashback

import com.yandex.pay.base.core.models.cashback.Cashback
import com.yandex.pay.core.mvi.repository.BaseStateFlowRepository

public abstract class CashbackRepository(initialState: Cashback?) :
    BaseStateFlowRepository<Cashback?>(initialState)
