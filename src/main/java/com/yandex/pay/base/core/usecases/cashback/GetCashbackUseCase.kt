/*
 * Streams the current cashback amount as an Int from the repository state, collected on the IO
 * dispatcher.
 */
package com.yandex.pay.base.core.usecases.cashback

import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

import kotlin.Unit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetCashbackUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val cashbackRepository: CashbackRepository,
) : FlowUseCase<Unit, Int>(dispatchers.io) {

    /**
     * Each of these becomes 0: a null state, a null amount, or text that is not a whole number
     * such as "12.5".
     */
    override fun run(params: Unit): Flow<Int> =
        cashbackRepository.stateFlow.map { it?.amount?.toIntOrNull() ?: 0 }
}
