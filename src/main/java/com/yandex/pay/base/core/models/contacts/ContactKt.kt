/*
 * Maps a validation FailedReason to the string resource for an email or phone error message.
 */
package com.yandex.pay.base.core.models.contacts

import androidx.annotation.StringRes
import com.yandex.pay.core.strings.R

/**
 * The when has no else branch, so adding a FailedReason constant stops compilation until a branch
 * is added here.
 */
@StringRes
fun FailedReason.getErrorMessageResForEmail(): Int = when (this) {
    FailedReason.EMPTY -> R.string.ypay_edit_billing_contact_empty_email_error
    FailedReason.INVALID -> R.string.ypay_edit_billing_contact_validation_email_error
}

@StringRes
fun FailedReason.getErrorMessageResForPhone(): Int = when (this) {
    FailedReason.EMPTY -> R.string.ypay_edit_billing_contact_empty_phone_error
    FailedReason.INVALID -> R.string.ypay_edit_billing_contact_validation_phone_error
}
