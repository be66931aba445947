/*
 * Flattens a Contact into plain strings so it can be parcelled into navigation arguments;
 * EditContactUiState.fromArgs later reads it back.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract

import android.os.Parcelable
import com.yandex.pay.base.core.models.contacts.Contact
import kotlinx.parcelize.Parcelize

/**
 * The contact an edit screen opens with, passed in its navigation arguments.
 */
@Parcelize
internal data class ContactArgument(
    val id: String,
    val ownerService: String,
    val name: String?,
    val surname: String?,
    val email: String?,
    val phone: String?,
) : Parcelable {

    companion object {
        /**
         * Unwraps the id and owner service wrappers to their string values, while null fields stay
         * null so fromArgs can turn them into empty strings.
         */
        fun fromContact(contact: Contact): ContactArgument = ContactArgument(
            id = contact.id.value,
            ownerService = contact.ownerService.value,
            name = contact.name,
            surname = contact.surname,
            email = contact.email,
            phone = contact.phone,
        )
    }
}
