/*
 * Session-scoped, injectable billing contacts repository whose state starts as
 * BillingContactsState.Initial. It has no body, so all its behaviour comes from
 * BillingContactsRepository.
 */
package com.yandex.pay.base.data.repositories.contacts

import com.yandex.pay.base.core.models.contacts.BillingContactsState
import com.yandex.pay.base.core.repositories.contacts.BillingContactsRepository
import com.yandex.pay.core.di.scopes.SessionScope

import javax.inject.Inject

@SessionScope
internal class BillingContactsRepositoryImpl @Inject constructor() : BillingContactsRepository(
    BillingContactsState.Initial
)
