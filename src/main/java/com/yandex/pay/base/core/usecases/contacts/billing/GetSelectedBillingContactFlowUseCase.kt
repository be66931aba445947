/*
 * Turns the stream of billing contacts into a stream of the currently selected contact, emitting a
 * new value each time the upstream contacts flow emits.
 */
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetSelectedBillingContactFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getBillingContactsFlowUseCase: GetBillingContactsFlowUseCase,
) : FlowUseCase<Unit, BillingContact?>(
    dispatcher = dispatchers.mainImmediate,
) {
    override fun run(params: Unit): Flow<BillingContact?> {
        return getBillingContactsFlowUseCase
            .execute()
            .map { billingContacts ->
                // null unless exactly one contact is selected
                billingContacts?.values?.singleOrNull { it.isSelected }
            }
    }
}
