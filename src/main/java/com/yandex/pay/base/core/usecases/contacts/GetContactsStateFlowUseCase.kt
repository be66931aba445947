/*
 * Hands out the contacts repository's state flow as is, so callers observe the states written by
 * the create, refresh and remove use cases.
 */
package com.yandex.pay.base.core.usecases.contacts

import com.yandex.pay.base.core.models.contacts.ContactsState
import com.yandex.pay.base.core.repositories.contacts.ContactsRepository
import com.yandex.pay.core.mvi.usecases.FlowUseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetContactsStateFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val contactsRepository: ContactsRepository,
) : FlowUseCase<Unit, ContactsState>(dispatchers.mainImmediate) {

    /**
     * The Unit parameter is ignored, and each call returns the repository's own flow.
     */
    override fun run(params: Unit): Flow<ContactsState> = contactsRepository.stateFlow
}
