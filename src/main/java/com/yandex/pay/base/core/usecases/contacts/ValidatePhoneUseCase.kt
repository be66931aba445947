/*
 * Checks only the contact's phone. It returns EMPTY for null or empty input, INVALID when the
 * value fails both the platform's global-number test and the digit-count fallback, and Success
 * otherwise.
 */
package com.yandex.pay.base.core.usecases.contacts

import android.telephony.PhoneNumberUtils
import com.yandex.pay.base.core.models.contacts.ContactData
import com.yandex.pay.base.core.models.contacts.FailedReason
import com.yandex.pay.base.core.models.contacts.FailedValidation
import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class ValidatePhoneUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
) : UseCase<ContactData, FieldValidationStatus>(dispatchers.default) {

    private fun validatePhone(value: String?): FieldValidationStatus {
        return when {
            value.isNullOrEmpty() -> FieldValidationStatus.Error(FailedValidation(Field.PHONE, FailedReason.EMPTY))
            // Numbers not recognized as global are accepted when they contain 11 or 12 digits
            !PhoneNumberUtils.isGlobalPhoneNumber(value) && value.filter { it.isDigit() }.length !in 11..12 -> {
                // For example, a value that isGlobalPhoneNumber rejects and that has ten digits
                // ends up here. The same value with eleven digits passes, since digits are counted
                // after every non-digit is dropped.
                FieldValidationStatus.Error(FailedValidation(Field.PHONE, FailedReason.INVALID))
            }
            else -> FieldValidationStatus.Success
        }
    }

    override suspend fun run(params: ContactData): FieldValidationStatus = validatePhone(params.phone)
}
