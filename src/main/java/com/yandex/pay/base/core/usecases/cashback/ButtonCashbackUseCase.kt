/*
 * Gives button-scoped callers the button's cashback as a flow of Result values, collected on the
 * IO dispatcher.
 */
package com.yandex.pay.base.core.usecases.cashback

import com.yandex.pay.base.core.models.cashback.ButtonCashback
import com.yandex.pay.base.core.repositories.cashback.IButtonCashbackRepository
import com.yandex.pay.core.di.scopes.ButtonScope
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * As a scoped binding, the component for this scope reuses a single instance for every injection
 * site.
 */
@ButtonScope
internal class ButtonCashbackUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val buttonCashbackRepository: IButtonCashbackRepository,
) : FlowUseCase<Unit, Result<ButtonCashback>>(dispatchers.io) {

    /**
     * Each repository emission goes through distinctUntilChanged. Failures stay inside Result and do not end the
     * flow.
     */
    override fun run(params: Unit): Flow<Result<ButtonCashback>> =
        buttonCashbackRepository.buttonCashbackFlow.distinctUntilChanged()
}
