/*
 * Creates a user contact. The fields of ContactData are normalised into a CreateContactDto, which
 * is sent with YPayApi.createContact. The contact in the reply is then turned back into a domain
 * Contact by the converter's reverse direction.
 */
package com.yandex.pay.base.network.usecases.contact

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.ContactData
import com.yandex.pay.base.network.converters.UserContactConverter
import com.yandex.pay.base.utils.nullIfEmpty
import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.ContactsUpdateResponseDto
import com.yandex.pay.core.network.models.CreateContactDto
import com.yandex.pay.core.network.request.user.CreateUserContactRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class BackendCreateContactUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val contactConverter: UserContactConverter,
    private val api: YPayApi,
) : BackendUseCase<ContactData, CreateUserContactRequest, ContactsUpdateResponseDto, Contact>(dispatchers) {

    /**
     * A null phone skips toPhoneServerStyle because of the safe call, and the result, null or not,
     * still goes through nullIfEmpty like the other fields.
     */
    override fun transformRequest(params: ContactData): CreateUserContactRequest {
        // The second contact field keeps its default value.
        val body = CreateContactDto(
            name = params.name.nullIfEmpty(),
            lastName = params.surname.nullIfEmpty(),
            phone = (params.phone?.toPhoneServerStyle()).nullIfEmpty(),
            email = params.email.nullIfEmpty(),
        )
        return CreateUserContactRequest(body)
    }

    override suspend fun performRequest(request: CreateUserContactRequest): Result<ContactsUpdateResponseDto> {
        return api.createContact(request)
    }

    override fun transformResponse(response: ContactsUpdateResponseDto): Contact {
        // Only response.contact is mapped, and any other data in the update response is ignored.
        return contactConverter.reverse(response.contact)
    }

    /**
     * Trims both ends and removes every ordinary space, so " +7 900 123 " becomes "+7900123". Tabs
     * or other whitespace inside the string are kept.
     */
    private fun String.toPhoneServerStyle(): String = trim().replace(" ", "")
}
