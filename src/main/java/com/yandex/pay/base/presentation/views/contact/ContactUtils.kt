/*
 * Turns a Contact and its validation errors into display strings. It builds a full name from name
 * and surname, formats a phone number with Russian region rules, and lowercases and strips spaces
 * from an email. It also chooses an error title by how many fields failed.
 */
package com.yandex.pay.base.presentation.views.contact

import android.content.Context
import android.telephony.PhoneNumberUtils
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.contacts.ValidationStatus
import com.yandex.pay.core.strings.R

/**
 * Null or empty parts are skipped: name only gives the name, surname only gives the surname, both
 * go through the format string, and neither gives null.
 */
internal fun Contact.getFullName(context: Context): String? = when {
    this.name.isNullOrEmpty() && this.surname.isNullOrEmpty() -> null
    !this.name.isNullOrEmpty() && this.surname.isNullOrEmpty() -> this.name
    this.name.isNullOrEmpty() && !this.surname.isNullOrEmpty() -> this.surname
    this.name.isNullOrEmpty().not() && this.surname.isNullOrEmpty().not() ->
        context.getString(R.string.ypay_billing_contact_name_format, this.name, this.surname)
    else -> null
}

/**
 * Uses the "ru" country code. PhoneNumberUtils.formatNumber returns null when it cannot format, so
 * a present phone can still yield null.
 */
internal fun Contact.getNumberInUIFormat(): String? = this.phone?.let { PhoneNumberUtils.formatNumber(it, "ru") }

internal fun Contact.getEmailInUIFormat(context: Context) : String? = this.email?.let {
    context.getString(R.string.ypay_billing_contact_email_format,
        it.lowercase().replace(" ", ""))
}

/**
 * An empty list gives null, several failed fields give the summary message, and exactly one gives
 * its field-specific message.
 */
internal fun ValidationStatus.Error.getErrorTitle(context: Context): String? {
    return if (failedFields.isEmpty()) null
    else if (failedFields.size > 1) {
        context.getString(R.string.ypay_billing_contact_more_one_field_in_error)
    } else {
        when(failedFields.first().field) {
            Field.EMAIL -> context.getString(R.string.ypay_billing_contact_email_field_in_error)
            Field.PHONE -> context.getString(R.string.ypay_billing_contact_phone_field_in_error)
        }
    }
}
