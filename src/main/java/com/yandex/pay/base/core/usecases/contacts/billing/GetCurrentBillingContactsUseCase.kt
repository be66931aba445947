/*
 * Takes a one-off snapshot of the billing contacts map for callers that need the current contacts
 * rather than a stream of updates.
 */
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.network.models.contacts.ContactId
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.first

internal class GetCurrentBillingContactsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getBillingContactsFlowUseCase: GetBillingContactsFlowUseCase
) : UseCase<Unit, Map<ContactId, BillingContact>?>(dispatchers.mainImmediate) {
    override suspend fun run(params: Unit): Map<ContactId, BillingContact>? {
        // first() reads one value and then stops collecting. The result is null while the state is
        // Initial and a possibly empty map once it is loaded; GetBillingContactCandidateUseCase
        // treats these two cases differently.
        return getBillingContactsFlowUseCase.execute().first()
    }
}
