/*
 * Runs the email and phone validators only for the fields the caller asks about and folds their
 * results into one Validated value. getFailedFields collects the failures, and run turns an empty
 * list into success and a non-empty one into an error that carries them.
 */
package com.yandex.pay.base.core.usecases.contacts

import com.yandex.pay.base.core.models.contacts.ContactData
import com.yandex.pay.base.core.models.contacts.FailedValidation
import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.base.core.models.contacts.Validated
import com.yandex.pay.base.core.models.contacts.Validation
import com.yandex.pay.base.core.models.contacts.ValidationStatus
import com.yandex.pay.core.mvi.usecases.UseCaseTwoParams
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class ValidateContactUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val validatePhoneUseCase: ValidatePhoneUseCase,
    private val validateEmailUseCase: ValidateEmailUseCase,
) : UseCaseTwoParams<ContactData, List<Field>, Validated>(dispatchers.default) {

    /**
     * Failures keep the order of fields. A field listed twice is checked twice and can appear
     * twice in the result.
     */
    private suspend fun getFailedFields(contact: ContactData, fields: List<Field>): List<FailedValidation> {
        return fields
            .map { field ->
                when (field) {
                    Field.EMAIL -> validateEmailUseCase.execute(contact)
                    Field.PHONE -> validatePhoneUseCase.execute(contact)
                }
            }
            .filterIsInstance<FieldValidationStatus.Error>()
            .map { it.failedValidation }
    }

    override suspend fun run(firstParam: ContactData, secondParam: List<Field>): Validated {
        val failedValidations = getFailedFields(firstParam, secondParam)
        // An empty fields list has nothing to fail, so it yields Success.
        val status = if (failedValidations.isEmpty()) {
            ValidationStatus.Success
        } else {
            ValidationStatus.Error(failedValidations)
        }
        return Validation(status)
    }
}
