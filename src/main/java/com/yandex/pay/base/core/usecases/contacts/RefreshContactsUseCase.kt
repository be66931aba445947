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
        // A failed fetch yields an empty list, so the stored contacts are cleared.
        val contacts = apiGetContactsUseCase.execute(params).getOrDefault(emptyList())

        contactsRepository.reduce {
            // Replaces the whole state, even Initial. With duplicate ids, associateBy keeps the
            // last contact.
            ContactsState.Data(contacts.associateBy { it.id })
        }
    }
}
