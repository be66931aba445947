/*
 * Declares an abstract repository of ContactsState, with the first state supplied by the subclass
 * through its constructor.
 */
package com.yandex.pay.base.core.repositories.contacts

import com.yandex.pay.base.core.models.contacts.ContactsState
import com.yandex.pay.core.mvi.repository.BaseStateFlowRepository

public abstract class ContactsRepository(initialState: ContactsState) :
    BaseStateFlowRepository<ContactsState>(initialState)
