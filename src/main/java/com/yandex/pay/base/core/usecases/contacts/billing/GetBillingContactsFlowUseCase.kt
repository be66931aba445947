/*
 * Turns the repository's billing contacts state stream into a stream of the contacts map, so that
 * consumers need not handle the state type.
 */
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.base.core.models.contacts.BillingContactsState
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.network.models.contacts.ContactId
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetBillingContactsFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getBillingContactsStateFlowUseCase: GetBillingContactsStateFlowUseCase
) : FlowUseCase<Unit, Map<ContactId, BillingContact>?>(dispatchers.mainImmediate) {
    override fun run(params: Unit): Flow<Map<ContactId, BillingContact>?> {
        // Each state maps to exactly one value: Data yields its map and Initial yields null. Null
        // therefore means not loaded, while an empty map means loaded with no contacts.
        return getBillingContactsStateFlowUseCase.execute().map { state ->
            when (state) {
                is BillingContactsState.Data -> state.value
                is BillingContactsState.Initial -> null
            }
        }
    }
}
