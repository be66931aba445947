/*
 * Maps each cashback state from the repository to a whole-number total cashback amount or null,
 * running on the IO dispatcher.
 */
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetPlusCardCashbackUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val cashbackRepository: CashbackRepository,
) : FlowUseCase<Unit, Int?>(dispatchers.io) {

    override fun run(params: Unit): Flow<Int?> {
        return cashbackRepository.stateFlow.map { cashbackAmounts ->
            val amount = cashbackAmounts?.totalCashbackAmount?.toDoubleOrNull()?.toInt()
            // Amounts are parsed as decimals and then truncated, so "12.7" gives 12. Missing or
            // unparsable values become null, and a null bank amount does not suppress the total.
            val convertedAmount = cashbackAmounts?.yaBankAmount?.toDoubleOrNull()?.toInt()
            // No cashback is shown when the bank amount is exactly zero
            amount.takeIf { convertedAmount != 0 }
        }
    }
}
