/*
 * Sends an edited contact to the network use case and writes the returned contact into the
 * repository's cached state, keyed by id. Any exception is reported to metrica and mapped to a
 * failure state instead of being thrown.
 */
package com.yandex.pay.base.core.usecases.contacts

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.ContactSubmitChangesState
import com.yandex.pay.base.core.models.contacts.ContactsState
import com.yandex.pay.base.core.repositories.contacts.ContactsRepository
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class UpdateContactUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val apiUpdateContactsUseCase: com.yandex.pay.base.core.usecases.network.contacts.UpdateContactUseCase,
    private val contactsRepository: ContactsRepository,
    private val contactChangesErrorMapper: MapContactChangesErrorUseCase,
    private val metrica: Metrica,
) : UseCase<Contact, ContactSubmitChangesState>(dispatchers.io) {
    override suspend fun run(params: Contact): ContactSubmitChangesState = try {
        // getOrThrow turns a failed result into an exception, so network errors and cache errors
        // both reach the same catch below.
        val updated = apiUpdateContactsUseCase.execute(params).getOrThrow()

        contactsRepository.reduce {
            when (it) {
                // An empty cache becomes a one-entry map. Existing data is copied, and the entry
                // with the same id is replaced or added, so other contacts stay unchanged.
                ContactsState.Initial -> ContactsState.Data(mapOf(updated.id to updated))
                is ContactsState.Data -> ContactsState.Data(
                    value = it.value.toMutableMap().apply { this[updated.id] = updated }
                )
            }
        }

        ContactSubmitChangesState.Success
    } catch (t: Throwable) {
        metrica.reportException(t, "Update contact failed")
        contactChangesErrorMapper.map(t)
    }
}
