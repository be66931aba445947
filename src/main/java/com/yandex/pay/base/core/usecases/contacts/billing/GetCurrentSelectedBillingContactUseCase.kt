/*
 * Reads the selected billing contact once by taking the first value from the selected-contact
 * flow, so the result may be null.
 */
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.first

internal class GetCurrentSelectedBillingContactUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getSelectedBillingContactFlowUseCase: GetSelectedBillingContactFlowUseCase,
) : UseCase<Unit, BillingContact?>(
    dispatcher = dispatchers.mainImmediate,
) {
    override suspend fun run(params: Unit): BillingContact? {
        // first() suspends until the upstream flow emits, and later selection changes are not seen
        // by this call.
        return getSelectedBillingContactFlowUseCase.execute().first()
    }
}
