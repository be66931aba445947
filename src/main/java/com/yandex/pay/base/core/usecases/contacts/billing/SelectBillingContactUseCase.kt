/*
 * Marks one contact as the selected billing contact. It rewrites the repository state so that only
 * the contact with the matching id is selected, then saves that id through the settings use case.
 * The repository update runs before the settings call, so the state has already changed if that
 * call fails. In the Initial state the repository is left as it is, but the id is still saved.
 */
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.base.core.models.contacts.BillingContactsState
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.repositories.contacts.BillingContactsRepository
import com.yandex.pay.base.core.usecases.settings.UpdateBillingIdSettingsUseCase
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class SelectBillingContactUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val billingContactsRepository: BillingContactsRepository,
    private val updateBillingIdSettingsUseCase: UpdateBillingIdSettingsUseCase,
) : UseCase<Contact, Unit>(
    dispatchers.mainImmediate,
) {
    override suspend fun run(params: Contact) {
        billingContactsRepository.reduce { state ->
            when (state) {
                is BillingContactsState.Initial -> state
                is BillingContactsState.Data -> state.updateSelectedContact(params)
            }
        }
        updateBillingIdSettingsUseCase.execute(params.id)
    }

    private fun BillingContactsState.Data.updateSelectedContact(
        selectedContact: Contact,
    ): BillingContactsState.Data {
        // Example: with a selected and b not, selecting b gives a false and b true. Selecting an
        // id that is not in the map clears every flag.
        val contacts = value.mapValues { (_, contact) ->
            contact.copy(isSelected = contact.id == selectedContact.id)
        }
        return BillingContactsState.Data(value = contacts)
    }
}
