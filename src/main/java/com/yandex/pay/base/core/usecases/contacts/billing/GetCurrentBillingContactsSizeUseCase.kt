/*
 * Reads how many billing contacts are stored at this moment.
 */
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.first

internal class GetCurrentBillingContactsSizeUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getBillingContactsFlowUseCase: GetBillingContactsFlowUseCase
) : UseCase<Unit, Int?>(dispatchers.mainImmediate) {
    override suspend fun run(params: Unit): Int? {
        // first() takes a single emission and stops collecting. If the contacts are not loaded,
        // the result is null rather than 0, so callers can tell unknown from empty.
        return getBillingContactsFlowUseCase.execute().first()?.size
    }
}
