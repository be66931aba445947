/*
 * Sends a new contact to the server, then merges the contact the server returns into the shared
 * contacts repository so that observers of its state see it. The outcome becomes a submit state.
 * Any failure is reported to metrica and converted by the shared error mapper rather than thrown.
 */
package com.yandex.pay.base.core.usecases.contacts

import com.yandex.pay.base.core.models.contacts.ContactData
import com.yandex.pay.base.core.models.contacts.ContactSubmitChangesState
import com.yandex.pay.base.core.models.contacts.ContactsState
import com.yandex.pay.base.core.repositories.contacts.ContactsRepository
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class CreateContactUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val contactsRepository: ContactsRepository,
    private val apiCreateContactsUseCase: com.yandex.pay.base.core.usecases.network.contacts.CreateContactUseCase,
    private val contactChangesErrorMapper: MapContactChangesErrorUseCase,
    private val metrica: Metrica
) : UseCase<ContactData, ContactSubmitChangesState>(dispatchers.io) {

    override suspend fun run(params: ContactData): ContactSubmitChangesState {
        return try {
            // getOrThrow turns a failed result into an exception, so API errors and local errors
            // both reach the catch below, and the repository is left untouched.
            val contact = apiCreateContactsUseCase.execute(params).getOrThrow()

            // Initial means contacts were never loaded, so the map starts with only this contact.
            // Otherwise the entry is inserted or replaced by its id, and other contacts are kept.
            contactsRepository.reduce { state ->
                when (state) {
                    is ContactsState.Initial -> ContactsState.Data(mapOf(contact.id to contact))
                    is ContactsState.Data -> ContactsState.Data(
                        state.value.toMutableMap().apply {
                            this[contact.id] = contact
                        }
                    )
                }
            }

            ContactSubmitChangesState.Success
        } catch (throwable: Throwable) {
            // The error mapper always returns a state, so callers never see this exception.
            metrica.reportException(throwable, "Create contact failed")

            contactChangesErrorMapper.map(throwable)
        }
    }
}
