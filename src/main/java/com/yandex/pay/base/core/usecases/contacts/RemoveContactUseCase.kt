/*
 * Deletes a contact on the server by its id, and only after that succeeds removes it from the
 * shared repository. Returns Success, or reports the exception to metrica and returns the mapped
 * error state.
 */
package com.yandex.pay.base.core.usecases.contacts

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.ContactSubmitChangesState
import com.yandex.pay.base.core.models.contacts.ContactsState
import com.yandex.pay.base.core.repositories.contacts.ContactsRepository
import com.yandex.pay.base.core.usecases.network.contacts.DeleteContactUseCase
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class RemoveContactUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val apiDeleteContactsUseCase: DeleteContactUseCase,
    private val contactsRepository: ContactsRepository,
    private val contactChangesErrorMapper: MapContactChangesErrorUseCase,
    private val metrica: Metrica
) : UseCase<Contact, ContactSubmitChangesState>(dispatchers.io) {

    override suspend fun run(params: Contact): ContactSubmitChangesState {
        return try {
            // getOrThrow sends a failed deletion to the catch block, which skips the local removal
            // so the repository still matches the server.
            apiDeleteContactsUseCase.execute(params.id).getOrThrow()

            contactsRepository.reduce { state ->
                when (state) {
                    is ContactsState.Initial -> ContactsState.Initial
                    is ContactsState.Data -> ContactsState.Data(
                        value = state.value.filterNot {
                            it.key == params.id
                        }.toMutableMap()
                    )
                }
            }

            ContactSubmitChangesState.Success
        } catch (throwable: Throwable) {
            metrica.reportException(throwable, "Remove contact failed")

            contactChangesErrorMapper.map(throwable)
        }
    }
}
