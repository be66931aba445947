/*
 * Picks the billing contact to use for the current order. The selected contact wins if it passes
 * validation against the order's required billing fields. Otherwise the first stored contact that
 * passes is chosen and made the new selection. Selection, required fields and stored contacts are
 * all read through other use cases.
 */
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.base.core.models.contacts.BillingContact
import com.yandex.pay.base.core.usecases.contacts.ValidateContactUseCase
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class GetBillingContactCandidateUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getCurrentRequiredFieldsUseCase: GetCurrentRequiredFieldsUseCase,
    private val validateContactUseCase: ValidateContactUseCase,
    private val getCurrentBillingContactsUseCase: GetCurrentBillingContactsUseCase,
    private val getCurrentSelectedBillingContactUseCase: GetCurrentSelectedBillingContactUseCase,
    private val selectBillingContactUseCase: SelectBillingContactUseCase,
) : UseCase<Unit, BillingContact?>(dispatchers.mainImmediate) {
    override suspend fun run(params: Unit): BillingContact? {
        val selectedContact = getCurrentSelectedBillingContactUseCase.execute(Unit)

        val requiredFields = getCurrentRequiredFieldsUseCase.execute(Unit)

        if (selectedContact != null) {
            val validation = validateContactUseCase.execute(selectedContact, requiredFields.billingFields)
            // A valid selection is returned as is, without reading the stored contacts or changing
            // the selection.
            if (validation.validationStatus.isSuccess()) return selectedContact
        }

        // Fall back to the first stored contact that passes validation and make it the selected one
        val contacts = getCurrentBillingContactsUseCase.execute(Unit) ?: return selectedContact
        // Each stored contact is checked against the same billing fields in the map's iteration
        // order, and the search stops at the first success. An empty map gives null.
        val foundContact = contacts.entries
            .firstOrNull { entry ->
                validateContactUseCase.execute(entry.value, requiredFields.billingFields).validationStatus.isSuccess()
            }
            ?.value

        // The selection changes only when a valid candidate exists, so a failed search leaves it
        // untouched.
        if (foundContact != null) selectBillingContactUseCase.execute(foundContact)
        // If nothing passes, the old selection comes back even though it failed validation, or
        // null if there was none. The early return for unloaded contacts behaves the same way, so
        // a non-null result does not prove validity.
        return foundContact ?: selectedContact
    }
}
