/*
 * Session-scoped, injectable contacts repository that starts in ContactsState.Initial. It adds no
 * code, so every operation comes from ContactsRepository.
 */
package com.yandex.pay.base.data.repositories.contacts

import com.yandex.pay.base.core.models.contacts.ContactsState
import com.yandex.pay.base.core.repositories.contacts.ContactsRepository
import com.yandex.pay.core.di.scopes.SessionScope

import javax.inject.Inject

@SessionScope
internal class ContactsRepositoryImpl @Inject constructor() : ContactsRepository(
    ContactsState.Initial
)
