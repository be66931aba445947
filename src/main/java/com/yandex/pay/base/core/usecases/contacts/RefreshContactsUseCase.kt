/*
 * Reloads the full contact list from the server and replaces the repository state with it, keyed
 * by contact id. Errors are never thrown or reported.
 */
package com.yandex.pay.base.core.usecases.contacts

import com.yandex.pay.base.core.models.contacts.ContactsState
import com.yandex.pay.base.core.repositories.contacts.ContactsRepository
import com.yandex.pay.base.core.usecases.network.contacts.GetContactsUseCase
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class RefreshContactsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val contactsRepository: ContactsRepository,
    private val apiGetContactsUseCase: GetContactsUseCase,
) : UseCase<Unit, Unit>(dispatchers.io) {

    override suspend fun run(params: Unit) {
        // A failed fetch keeps the stored contacts; before the first load it yields an empty list.
        val contacts = apiGetContactsUseCase.execute(params).getOrNull()

        contactsRepository.reduce { state ->
            if (contacts == null && state is ContactsState.Data) state
            else ContactsState.Data(contacts.orEmpty().associateBy { it.id })
        }
    }
}
