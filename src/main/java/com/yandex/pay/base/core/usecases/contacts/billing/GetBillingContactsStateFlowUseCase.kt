/*
 * Exposes the billing contacts repository's state flow unchanged, for other use cases to observe
 * or read.
 */
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.base.core.models.contacts.BillingContactsState
import com.yandex.pay.base.core.repositories.contacts.BillingContactsRepository
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

internal class GetBillingContactsStateFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val billingContactsRepository: BillingContactsRepository
) : FlowUseCase<Unit, BillingContactsState>(dispatchers.mainImmediate) {
    /**
     * The return type is StateFlow, narrower than the base Flow, so collectors receive the current
     * state as soon as they start collecting.
     */
    override fun run(params: Unit): StateFlow<BillingContactsState> {
        return billingContactsRepository.stateFlow
    }
}
