/*
 * Fetches one user contact by id. It wraps the ContactId value in a GetUserContactRequest, calls
 * YPayApi.getUserContact and converts the returned ContactDto into a domain Contact.
 */
package com.yandex.pay.base.network.usecases.contact

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.network.converters.UserContactConverter
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.ContactDto
import com.yandex.pay.core.network.models.contacts.ContactId
import com.yandex.pay.core.network.request.user.GetUserContactRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class BackendGetContactUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val contactConverter: UserContactConverter,
    private val api: YPayApi
) : BackendUseCase<ContactId, GetUserContactRequest, ContactDto, Contact>(dispatchers) {

    override fun transformRequest(params: ContactId): GetUserContactRequest {
        return GetUserContactRequest(contactId = params.value)
    }

    override suspend fun performRequest(request: GetUserContactRequest): Result<ContactDto> {
        // The API Result is passed through as is, with no retry or error mapping here.
        return api.getUserContact(request)
    }

    override fun transformResponse(response: ContactDto): Contact {
        // Here the response itself is the ContactDto, so it goes straight to reverse, unlike the
        // create use case, which first takes the contact out of a wrapper.
        return contactConverter.reverse(response)
    }
}
