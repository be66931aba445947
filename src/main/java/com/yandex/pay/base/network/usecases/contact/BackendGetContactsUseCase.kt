/*
 * Fetches the user's contact list from the backend as domain Contact objects by filling the three
 * BackendUseCase hooks. The Unit parameter becomes an empty GetUserContactsRequest, the API call
 * returns a Result wrapping a ContactsResponseDto, and each DTO in that response is turned into a
 * Contact.
 */
package com.yandex.pay.base.network.usecases.contact

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.network.converters.UserContactConverter
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.ContactsResponseDto
import com.yandex.pay.core.network.request.user.GetUserContactsRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetContactsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val contactConverter: UserContactConverter,
    private val api: YPayApi,
) : BackendUseCase<Unit, GetUserContactsRequest, ContactsResponseDto, List<Contact>>(dispatchers) {

    override fun transformRequest(params: Unit) = GetUserContactsRequest()

    override suspend fun performRequest(request: GetUserContactsRequest): Result<ContactsResponseDto> =
        api.getUserContacts(request)

    /**
     * The result keeps the backend's order and length, so an empty contacts list gives an empty
     * result.
     */
    override fun transformResponse(response: ContactsResponseDto): List<Contact> =
        response.contacts.map(contactConverter::reverse)

}
