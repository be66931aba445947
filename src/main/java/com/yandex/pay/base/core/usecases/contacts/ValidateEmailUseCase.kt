/*
 * Checks only the contact's email. It returns EMPTY for null or empty input, INVALID when
 * Android's EMAIL_ADDRESS pattern does not match the whole string, and Success otherwise.
 */
package com.yandex.pay.base.core.usecases.contacts

import android.util.Patterns
import com.yandex.pay.base.core.models.contacts.ContactData
import com.yandex.pay.base.core.models.contacts.FailedReason
import com.yandex.pay.base.core.models.contacts.FailedValidation
import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class ValidateEmailUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
) : UseCase<ContactData, FieldValidationStatus>(dispatchers.default) {

    private fun validateEmail(value: String?): FieldValidationStatus {
        return when {
            // This check runs first, so the pattern never sees null. A string of spaces is not
            // empty and falls through to the pattern check.
            value.isNullOrEmpty() -> FieldValidationStatus.Error(FailedValidation(Field.EMAIL, FailedReason.EMPTY))
            // matches() requires the entire value to fit the pattern, so extra leading or trailing
            // text makes it INVALID.
            !Patterns.EMAIL_ADDRESS.matcher(value).matches() -> FieldValidationStatus.Error(
                FailedValidation(Field.EMAIL, FailedReason.INVALID)
            )
            else -> FieldValidationStatus.Success
        }
    }

    override suspend fun run(params: ContactData): FieldValidationStatus = validateEmail(params.email)
}
