/*
 * Converts a contact to the network DTO and back, normalizing outgoing text fields and passing
 * incoming ones through unchanged.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.contacts.BaseContact
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.utils.toPhoneServerStyle
import com.yandex.pay.base.utils.nullIfEmpty
import com.yandex.pay.core.mvi.usecases.converter.Converter
import com.yandex.pay.core.network.models.ContactDto

import javax.inject.Inject

/**
 * Конвертер контактов использует слой данных.
 */
internal class UserContactConverter @Inject constructor() : Converter<Contact, ContactDto> {

    /**
     * Name, surname, phone and email each go through nullIfEmpty before being sent; the phone is
     * first reformatted with toPhoneServerStyle, and a null phone skips that step.
     */
    override fun convert(from: Contact): ContactDto {
        return ContactDto(
            id = from.id,
            ownerService = from.ownerService,
            firstName = from.name.nullIfEmpty(),
            lastName = from.surname.nullIfEmpty(),
            phoneNumber = from.phone?.toPhoneServerStyle().nullIfEmpty(),
            email = from.email.nullIfEmpty(),
        )
    }

    /**
     * Returns a BaseContact and copies the DTO fields as they are, so empty strings that became
     * null and the reformatted phone are not turned back by a round trip.
     */
    override fun reverse(from: ContactDto): BaseContact {
        return with(from) {
            BaseContact(
                id = id,
                ownerService = ownerService,
                name = firstName,
                surname = lastName,
                phone = phoneNumber,
                email = email,
            )
        }
    }
}
