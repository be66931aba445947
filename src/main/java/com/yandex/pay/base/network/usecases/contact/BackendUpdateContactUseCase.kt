/*
 * Sends one edited Contact to the backend and returns the contact from the backend's response,
 * using the BackendUseCase hooks. The converter's convert turns the Contact into the request DTO.
 * The API call yields a Result wrapping a ContactsUpdateResponseDto, and reverse turns the contact
 * in that response back into the domain type.
 */
package com.yandex.pay.base.network.usecases.contact

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.network.converters.UserContactConverter
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.ContactsUpdateResponseDto
import com.yandex.pay.core.network.request.user.UpdateUserContactRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendUpdateContactUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val contactConverter: UserContactConverter,
    private val api: YPayApi,
) : BackendUseCase<Contact, UpdateUserContactRequest, ContactsUpdateResponseDto, Contact>(dispatchers) {

    override fun transformRequest(params: Contact) = UpdateUserContactRequest(
        contactDto = contactConverter.convert(params)
    )

    override suspend fun performRequest(request: UpdateUserContactRequest) = api.updateContact(request)

    /**
     * The result is built from the response, not from the params, so the caller sees the contact
     * as the backend returned it.
     */
    override fun transformResponse(response: ContactsUpdateResponseDto): Contact =
        contactConverter.reverse(response.contact)

}
