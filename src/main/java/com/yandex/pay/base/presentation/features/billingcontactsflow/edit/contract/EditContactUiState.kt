package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.core.network.models.contacts.ContactId
import com.yandex.pay.core.network.models.contacts.ContactOwnerService

/**
 * The contact being created or edited, with the check of each field and whether it can be saved.
 * A new contact has an empty id until the backend gives it one.
 */
internal data class EditContactUiState(
    override val id: ContactId,
    override val ownerService: ContactOwnerService,
    override val name: String,
    override val surname: String,
    override val email: String,
    override val phone: String,
    val isEditMode: Boolean,
    val isPhoneRequired: Boolean = false,
    val isEmailRequired: Boolean = false,
    val phoneValidation: FieldValidationStatus = FieldValidationStatus.Success,
    val emailValidation: FieldValidationStatus = FieldValidationStatus.Success,
    val savingState: SavingState = SavingState.Unavailable,
) : Contact {

    sealed interface SavingState {
        object Available : SavingState
        object InProgress : SavingState
        object Success : SavingState
        object Unavailable : SavingState
    }

    companion object {
        private const val OWNER_SERVICE_PAY = "pay"

        /**
         * Without an argument the screen creates a new Pay contact; with one it edits that contact.
         */
        fun fromArgs(argument: ContactArgument?): EditContactUiState = EditContactUiState(
            id = ContactId(argument?.id.orEmpty()),
            ownerService = ContactOwnerService(argument?.ownerService ?: OWNER_SERVICE_PAY),
            name = argument?.name.orEmpty(),
            surname = argument?.surname.orEmpty(),
            email = argument?.email.orEmpty(),
            phone = argument?.phone.orEmpty(),
            isEditMode = argument != null,
        )
    }
}
