package com.yandex.pay.base.core.models.contacts

import com.yandex.pay.core.network.models.contacts.ContactId

/**
 * Represents state of received contacts
 */
sealed interface ContactsState {

    /**
     * Successfully fetched contacts in [value]
     */
    class Data(val value: Map<ContactId, Contact>) : ContactsState

    /**
     * Represents initial state of [ContactsState]
     */
    object Initial : ContactsState
}
