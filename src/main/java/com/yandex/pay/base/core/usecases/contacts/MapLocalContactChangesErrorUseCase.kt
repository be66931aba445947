/*
 * Maps every throwable to an error with reason UNKNOWN, whatever its type or message, and is used
 * for all failures that are not API errors.
 */
package com.yandex.pay.base.core.usecases.contacts

import com.yandex.pay.base.core.models.contacts.ContactSubmitChangesState
import com.yandex.pay.core.mvi.usecases.converter.UseCaseErrorMapper

internal class MapLocalContactChangesErrorUseCase : UseCaseErrorMapper<ContactSubmitChangesState.Error> {

    override fun map(from: Throwable): ContactSubmitChangesState.Error {
        return ContactSubmitChangesState.Error(ContactSubmitChangesState.Error.Reason.UNKNOWN)
    }
}
