/*
 * Runs a screen that creates, edits or removes a billing contact, and keeps the field values,
 * per-field validation statuses and a saving state in an MVI store. The starting state comes from
 * a contact argument in the SavedStateHandle. On construction an intent loads the order's required
 * billing fields and validates them. Field handlers store new text, clear that field's error and
 * recompute whether saving is allowed. Saving validates the filled fields, then either submits
 * through a use case or announces the first failure. Subclasses supply onUpdateSuccess and may
 * change first validation and submission; outcomes surface as snackbars, accessibility side
 * effects, metrica events and navigation.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.ContactSubmitChangesState
import com.yandex.pay.base.core.models.contacts.FailedValidation
import com.yandex.pay.base.core.models.contacts.Field
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.base.core.models.contacts.getErrorMessageResForEmail
import com.yandex.pay.base.core.models.contacts.getErrorMessageResForPhone
import com.yandex.pay.base.core.usecases.contacts.CreateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.RemoveContactUseCase
import com.yandex.pay.base.core.usecases.contacts.UpdateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidateEmailUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidatePhoneUseCase
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.base.metrica.events.EventBillingContact
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.ContactArgument
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.strings.R as StringResources

/**
 * The contact argument under ARGS_KEY seeds the initial state, and the same key is read again
 * after a successful save to tell creating from editing.
 */
internal abstract class BaseEditContactViewModel(
    storeConfig: StoreConfig,
    router: Router,
    private val savedStateHandle: SavedStateHandle,
    private val metrica: Metrica,
    private val createContactUseCase: CreateContactUseCase,
    private val removeContactUseCase: RemoveContactUseCase,
    private val updateContactUseCase: UpdateContactUseCase,
    private val getCurrentRequiredFieldsUseCase: GetCurrentRequiredFieldsUseCase,
    private val validateEmailUseCase: ValidateEmailUseCase,
    private val validatePhoneUseCase: ValidatePhoneUseCase,
    private val snackbarDataEmitter: SnackbarDataEmitter,
) : BaseViewModel<EditContactUiState, EditContactSideEffect>(
    initialState = EditContactUiState.fromArgs(savedStateHandle.get<ContactArgument>(ARGS_KEY)),
    storeConfig = storeConfig,
    router = router,
) {

    /**
     * When true and the state is in edit mode, initialValidation checks the required fields;
     * returning false makes an edited contact take the same path as a new one, validating only the
     * filled fields.
     */
    protected open fun isNeedFirstValidation(): Boolean = true

    init {
        initViewModel()
    }

    /**
     * Reads the store's latest value on every access, so inside an intent it already reflects
     * reducers that ran earlier in that intent.
     */
    protected val currentState: EditContactUiState
        get() = store.stateFlow.value

    /**
     * Phone is checked before email, so when both fail only the phone failure is reported; null
     * means neither status is an Error.
     */
    private fun failedValidation(state: EditContactUiState): FailedValidation? {
        if (state.phoneValidation is FieldValidationStatus.Error) {
            return state.phoneValidation.failedValidation
        }
        if (state.emailValidation is FieldValidationStatus.Error) {
            return state.emailValidation.failedValidation
        }
        return null
    }

    /**
     * Validation finishes before the single reducer, so the screen gets the required flags and
     * statuses in one update before ScreenShown is sent.
     */
    private fun initViewModel() = intent {
        val initialState = initialValidation(currentState)
        reducer {
            initialState
        }
        metrica.send(EventBillingContact.ScreenShown)
    }

    private suspend fun initialValidation(state: EditContactUiState): EditContactUiState {
        // The order's billing requirements set the two required flags that the UI state carries.
        val requiredFields = getCurrentRequiredFieldsUseCase.execute(Unit).billingFields
        var newState = state.copy(
            isPhoneRequired = requiredFields.contains(Field.PHONE),
            isEmailRequired = requiredFields.contains(Field.EMAIL),
        )
        // In edit mode, required fields are validated even when empty, and fields the order does
        // not require keep their initial status; for example, if only PHONE is required, a bad
        // email is not flagged here. Passing the original state is safe because the copy changed
        // only the flags. This branch does not recompute the saving state, unlike the other
        // branch.
        return if (newState.isEditMode && isNeedFirstValidation()) {
            // An existing contact is checked only on the fields the order requires.
            if (requiredFields.contains(Field.PHONE)) {
                val phoneStatus = validatePhoneUseCase.execute(state)
                newState = newState.copy(
                    phoneValidation = phoneStatus,
                )
            }
            if (requiredFields.contains(Field.EMAIL)) {
                val emailStatus = validateEmailUseCase.execute(state)
                newState = newState.copy(
                    emailValidation = emailStatus,
                )
            }
            newState
        } else {
            validateFilledFields(newState).refreshSavingStatus()
        }
    }

    private fun isValid(state: EditContactUiState): Boolean {
        return failedValidation(state) == null
    }

    /**
     * The currentState parameter shadows the property: the success branch reports the validated
     * snapshot, executeContactUsecase reads the live property, and the error branch names the
     * property explicitly to start from the latest store state.
     */
    private suspend fun processSending(currentState: EditContactUiState) = intent {
        when (val result = executeContactUsecase()) {
            is ContactSubmitChangesState.Error -> {
                // Each of the three failure reasons maps to its own snackbar text.
                val errorMessageRes = when (result.reason) {
                    ContactSubmitChangesState.Error.Reason.INVALID_EMAIL ->
                        StringResources.string.ypay_edit_billing_contact_validation_email_error
                    ContactSubmitChangesState.Error.Reason.INVALID_PHONE ->
                        StringResources.string.ypay_edit_billing_contact_validation_phone_error
                    ContactSubmitChangesState.Error.Reason.UNKNOWN ->
                        StringResources.string.ypay_edit_billing_contact_submit_error
                }
                snackbarDataEmitter.emitSnackbarData(
                    SnackbarEvent.Show(
                        titleRes = errorMessageRes,
                        duration = -1,
                        iconRes = DesignResources.drawable.ypay_ic_error,
                    )
                )
                // Leaving InProgress first lets refreshSavingStatus recompute from the fields; if
                // all four are empty the result is Unavailable, otherwise Available.
                val newState = this@BaseEditContactViewModel.currentState.copy(
                    savingState = EditContactUiState.SavingState.Available
                ).refreshSavingStatus()
                metrica.send(EventBillingContact.SaveFailed(result.reason.name))
                reducer {
                    newState
                }
            }
            is ContactSubmitChangesState.Success -> {

                // Edit versus create is judged by whether an argument was passed, not by
                // isEditMode.
                val isEditType = savedStateHandle.get<ContactArgument>(ARGS_KEY) != null

                onUpdateSuccess(currentState, isEditType)

                // No argument means a new contact, so the "saved new" announcement and the Created
                // event go out; both events record which of the four fields were non-empty.
                if (savedStateHandle.get<ContactArgument>(ARGS_KEY) == null) {
                    sideEffect(
                        EditContactSideEffect.AccessibilityAnnouncement(
                            StringResources.string.ypay_announcement_saved_new_contact
                        )
                    )
                    metrica.send(
                        EventBillingContact.Created(
                            emailFilled = currentState.email.isNotEmpty(),
                            nameFilled = currentState.name.isNotEmpty(),
                            surnameFilled = currentState.surname.isNotEmpty(),
                            phoneNumberFilled = currentState.phone.isNotEmpty(),
                        )
                    )
                } else {
                    sideEffect(
                        EditContactSideEffect.AccessibilityAnnouncement(
                            StringResources.string.ypay_announcement_existing_contact_updated
                        )
                    )
                    metrica.send(
                        EventBillingContact.Edited(
                            nameFilled = currentState.name.isNotEmpty(),
                            surnameFilled = currentState.surname.isNotEmpty(),
                            phoneNumberFilled = currentState.phone.isNotEmpty(),
                            emailFilled = currentState.email.isNotEmpty(),
                        )
                    )
                }
            }
        }
    }

    /**
     * InProgress is kept as is, so typing during a save does not re-enable saving. Otherwise one
     * non-empty field is enough: name "A" with the rest empty gives Available, and all four empty
     * gives Unavailable.
     */
    fun EditContactUiState.refreshSavingStatus(): EditContactUiState =
        this.copy(
            savingState = if (savingState !is EditContactUiState.SavingState.InProgress) {
                if (phone.isNotEmpty() || email.isNotEmpty() || name.isNotEmpty() || surname.isNotEmpty()) {
                    EditContactUiState.SavingState.Available
                } else {
                    EditContactUiState.SavingState.Unavailable
                }
            } else {
                savingState
            },
        )

    /**
     * Empty fields count as Success, so a blank phone or email passes here whether or not the
     * order requires it.
     */
    private suspend fun validateFilledFields(currentState: EditContactUiState): EditContactUiState {
        val phoneStatus = if (currentState.phone.isNotEmpty()) {
            validatePhoneUseCase.execute(currentState)
        } else {
            FieldValidationStatus.Success
        }
        val emailStatus = if (currentState.email.isNotEmpty()) {
            validateEmailUseCase.execute(currentState)
        } else {
            FieldValidationStatus.Success
        }
        return currentState.copy(
            phoneValidation = phoneStatus,
            emailValidation = emailStatus,
        )
    }

    /**
     * Navigates back itself, while onBackPressed leaves navigation to the base class; both send
     * the same cancel event.
     */
    fun onBackClick() {
        router.goBack()
        metrica.send(EventBillingContact.ScreenCancelled)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        metrica.send(EventBillingContact.ScreenCancelled)
    }

    /**
     * Only reports the cancel; closing the sheet is handled by the caller.
     */
    fun onCloseBottomSheet() {
        metrica.send(EventBillingContact.ScreenCancelled)
    }

    /**
     * The equality guard skips the reducer when the same text is sent again, so an existing email
     * error stays visible until the value actually changes.
     */
    fun onEmailUpdated(fieldValue: String) = intent {
        if (fieldValue != currentState.email) {
            reducer {
                state.copy(
                    email = fieldValue,
                    emailValidation = FieldValidationStatus.Success,
                ).refreshSavingStatus()
            }
        }
    }

    fun onNameUpdated(fieldValue: String) = intent {
        if (fieldValue != currentState.name) {
            reducer {
                state.copy(
                    name = fieldValue,
                ).refreshSavingStatus()
            }
        }
    }

    /**
     * A changed phone value clears its error until the next save or validation.
     */
    fun onPhoneUpdated(fieldValue: String) = intent {
        if (fieldValue != currentState.phone) {
            reducer {
                state.copy(
                    phone = fieldValue,
                    phoneValidation = FieldValidationStatus.Success,
                ).refreshSavingStatus()
            }
        }
    }

    /**
     * Saving is disabled before the remove request so the form cannot be submitted while the
     * removal is running.
     */
    fun onRemoveAccept() = intent {
        reducer {
            state.copy(
                savingState = EditContactUiState.SavingState.Unavailable
            )
        }
        // The removal use case receives the live state after that reducer.
        when (val result = removeContactUseCase.execute(currentState)) {
            is ContactSubmitChangesState.Error -> {
                snackbarDataEmitter.emitSnackbarData(
                    SnackbarEvent.Show(
                        titleRes = StringResources.string.ypay_edit_billing_contact_submit_error,
                        duration = -1,
                        iconRes = DesignResources.drawable.ypay_ic_error,
                    )
                )
                // On failure, saving is re-enabled and then recomputed from the fields, as in the
                // save error path.
                val newState = currentState.copy(
                    savingState = EditContactUiState.SavingState.Available
                ).refreshSavingStatus()
                reducer {
                    newState
                }
            }
            is ContactSubmitChangesState.Success -> {
                // On success the screen navigates back, then announces the deletion.
                router.goBack()
                sideEffect(
                    EditContactSideEffect.AccessibilityAnnouncement(
                        StringResources.string.ypay_announcement_deleted_contact
                    )
                )
            }
        }
    }

    /**
     * Only asks the UI for a confirmation dialog; the removal itself happens in onRemoveAccept.
     */
    fun onRemoveClick() = intent {
        sideEffect(EditContactSideEffect.RemoveDialog)
    }

    /**
     * InProgress is set before validation, so the state that validateFilledFields reads already
     * carries it.
     */
    fun onSaveClick() = intent {
        reducer {
            state.copy(
                savingState = EditContactUiState.SavingState.InProgress
            )
        }

        val state = validateFilledFields(currentState)

        // Valid input goes to submission with the saving state still InProgress; the error branch
        // of processSending resets it.
        if (isValid(state)) {
            processSending(state)
            return@intent
        }

        // Leaving InProgress first lets refreshSavingStatus re-enable saving when any field is
        // filled.
        reducer {
            state.copy(
                savingState = EditContactUiState.SavingState.Unavailable
            ).refreshSavingStatus()
        }
        // The non-null assertion holds because isValid just returned false, which means
        // failedValidation found an Error.
        val error = failedValidation(state)!!
        // Two announcements go out in order: a generic submit error, then the message for the
        // failing field and reason.
        sideEffect(
            EditContactSideEffect.AccessibilityAnnouncement(
                StringResources.string.ypay_edit_billing_contact_submit_error
            )
        )
        sideEffect(
            EditContactSideEffect.AccessibilityAnnouncement(
                when (error.field) {
                    Field.EMAIL -> error.reason.getErrorMessageResForEmail()
                    Field.PHONE -> error.reason.getErrorMessageResForPhone()
                }
            )
        )
    }

    fun onSurnameUpdated(fieldValue: String) = intent {
        if (fieldValue != currentState.surname) {
            reducer {
                state.copy(
                    surname = fieldValue,
                ).refreshSavingStatus()
            }
        }
    }

    /**
     * Receives the validated state as the Contact, plus whether an argument was passed.
     */
    protected abstract suspend fun onUpdateSuccess(
        contact: Contact,
        isEditType: Boolean,
    )

    /**
     * isEditMode chooses between update and create; subclasses may override this to submit
     * differently.
     */
    protected open suspend fun executeContactUsecase(): ContactSubmitChangesState {
        return if (currentState.isEditMode) {
            updateContactUseCase.execute(currentState)
        } else {
            createContactUseCase.execute(currentState)
        }
    }

    companion object {
        /**
         * This key in the SavedStateHandle holds the ContactArgument for the contact being edited.
         */
        internal const val ARGS_KEY = "contact_arg"
    }
}
