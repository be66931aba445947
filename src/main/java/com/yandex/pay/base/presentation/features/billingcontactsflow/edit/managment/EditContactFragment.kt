/*
 * Shows a form for creating or editing a billing contact and keeps it in step with an
 * `EditContactViewModel`. The view model is built lazily through a DI component taken from the
 * hosting activity, with a saved-state factory fed by the fragment arguments. `render` pushes each
 * `EditContactUiState` into the title, the main button, the remove icon and the four input fields.
 * Clicks and field edits go back to the view model. Its side effects either open a removal dialog
 * or make an accessibility announcement. A "yes" from that dialog arrives as a fragment result and
 * is forwarded as `onRemoveAccept`.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.base.core.models.contacts.getErrorMessageResForEmail
import com.yandex.pay.base.core.models.contacts.getErrorMessageResForPhone
import com.yandex.pay.base.databinding.YpayFragmentEditBillingContactBinding
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.activity.bottomsheet.BottomSheetCloseInterceptor
import com.yandex.pay.base.presentation.features.billingcontactsflow.dialogremove.RemoveDialogFragment
import com.yandex.pay.base.presentation.features.billingcontactsflow.di.BillingContactListComponent
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.base.presentation.views.contact.ContactEditText
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.design.extensions.setVisible
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.buttons.MainButtonStateView

internal class EditContactFragment : BaseFragment<EditContactUiState, EditContactSideEffect>(
    contentLayoutId = BaseResourceIds.layout.ypay_fragment_edit_billing_contact
), BottomSheetCloseInterceptor {

    /**
     * The lambda runs only when `viewModel` is first read, so the component and factory are built
     * then. The back-stack entry's `savedStateHandle` may be null if there is no current entry.
     * The `when` picks the creation path by factory kind: an empty-args factory ignores the
     * handle, and a saved-state factory receives it.
     */
    override val viewModel: EditContactViewModel by viewModels {
        val component: BillingContactListComponent by scopedComponent {
            (ComponentFinder.find(IActivityComponentHost::class.java, this@EditContactFragment).component as BaseActivityComponent)
                .billingContactListComponentFactory()
                .create()
        }
        val viewModelFactory = component.editBillingContactViewModelFactory
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) { savedStateHandle ->
            when (viewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory<*> -> viewModelFactory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory<*> -> viewModelFactory.create(savedStateHandle)
            }
        }
    }

    private val binding by viewBinding(YpayFragmentEditBillingContactBinding::bind)

    /**
     * Each label is resolved once, on first use, because `getString` needs the fragment to be
     * attached to a context.
     */
    private val editTitle by lazy {
        getString(StringResources.string.ypay_edit_billing_contact_edit_title)
    }

    private val editButtonText by lazy {
        getString(StringResources.string.ypay_edit_billing_contact_edit_button_text)
    }

    private val createTitle by lazy {
        getString(StringResources.string.ypay_edit_billing_contact_create_title)
    }

    private val createButtonText by lazy {
        getString(StringResources.string.ypay_edit_billing_contact_create_button_text)
    }

    /**
     * With `isEditMode` true, the fragment shows the edit title and edit button text and makes the
     * remove icon visible. With it false, it shows the create texts and hides the icon. `copy`
     * keeps the button's other state and clears any subtitle on every render.
     */
    private fun renderEditMode(state: EditContactUiState) {
        binding.ypayTitle.setTextIfNew(if (state.isEditMode) editTitle else createTitle)
        binding.ypayMainButton.state =
            binding.ypayMainButton.state.copy(
                title = if (state.isEditMode) editButtonText else createButtonText,
                subTitle = null
            )
        binding.ypayRemoveIcon.setVisible(state.isEditMode)
    }

    /**
     * Name and surname get only text, so they use the default error state. Phone and email map
     * `Success` to `Valid`, and map `Error` to a message looked up from the failure reason with
     * the field-specific resource mapper.
     */
    private fun renderFields(state: EditContactUiState) {
        binding.name.update(
            ContactEditText.EditTextState(text = state.name)
        )
        binding.surname.update(
            ContactEditText.EditTextState(text = state.surname)
        )
        binding.phone.update(
            ContactEditText.EditTextState(
                text = state.phone,
                errorState = when(val phoneValidation = state.phoneValidation){
                    is FieldValidationStatus.Success -> ContactEditText.ErrorState.Valid
                    is FieldValidationStatus.Error -> ContactEditText.ErrorState.Error(
                        description = getString(phoneValidation.failedValidation.reason.getErrorMessageResForPhone())
                    )
                }
            )
        )
        binding.email.update(
            ContactEditText.EditTextState(
                text = state.email,
                errorState = when(val emailValidation = state.emailValidation){
                    is FieldValidationStatus.Success -> ContactEditText.ErrorState.Valid
                    is FieldValidationStatus.Error -> ContactEditText.ErrorState.Error(
                        description = getString(emailValidation.failedValidation.reason.getErrorMessageResForEmail())
                    )
                }
            )
        )
    }

    /**
     * `Available` and `Success` both leave the button enabled. Only `InProgress` shows loading,
     * and `Unavailable` disables the button.
     */
    private fun renderSavingState(state: EditContactUiState) {
        when (state.savingState) {
            EditContactUiState.SavingState.Available -> binding.ypayMainButton.updateState(MainButtonStateView.State.ENABLED)
            EditContactUiState.SavingState.InProgress -> binding.ypayMainButton.updateState(MainButtonStateView.State.LOADING)
            EditContactUiState.SavingState.Success -> binding.ypayMainButton.updateState(MainButtonStateView.State.ENABLED)
            EditContactUiState.SavingState.Unavailable -> binding.ypayMainButton.updateState(MainButtonStateView.State.DISABLED)
        }
    }

    /**
     * Skips the assignment when the shown text already equals `value`, so repeated renders in the
     * same mode leave the view untouched.
     */
    private fun TextView.setTextIfNew(value: String) {
        if (text != value) {
            text = value
        }
    }

    /**
     * Closing the bottom sheet is handed to the view model, which decides what happens next.
     */
    override fun onCloseBottomSheet() {
        viewModel.onCloseBottomSheet()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hide the soft keyboard; any failure is ignored.
        runCatching {
            // `requireContext` and `requireActivity` throw if the fragment is detached.
            // `runCatching` absorbs that. If nothing has focus, a null token is passed.
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFocus = requireActivity().currentFocus
            imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three tappable views are announced as buttons by accessibility services.
        binding.ypayMainButton.setOnClickListener { viewModel.onSaveClick() }
        binding.ypayMainButton.setAccessibilityNodeClass(Button::class.java)
        binding.ypayBackButton.setOnClickListener { viewModel.onBackClick() }
        binding.ypayBackButton.setAccessibilityNodeClass(Button::class.java)
        binding.ypayRemoveIcon.setOnClickListener { viewModel.onRemoveClick() }
        binding.ypayRemoveIcon.setAccessibilityNodeClass(Button::class.java)

        // Each field reports its edits through a method reference on the view model, so typing
        // flows back into state and then into `render`.
        binding.name.fieldHandler = viewModel::onNameUpdated
        binding.surname.fieldHandler = viewModel::onSurnameUpdated
        binding.phone.fieldHandler = viewModel::onPhoneUpdated
        binding.email.fieldHandler = viewModel::onEmailUpdated
        // Email is the only field given `isDoneAction`.
        binding.email.isDoneAction = true

        // `isAccessibilityHeading` exists only from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.ypayTitle.isAccessibilityHeading = true
        }

        // The same string serves as the result key and the bundle key. A missing or false value
        // triggers nothing, so only an explicit true confirms removal.
        childFragmentManager.setFragmentResultListener("remove_accepting_key", this) { _, bundle ->
            if (bundle.getBoolean("remove_accepting_key", false)) {
                viewModel.onRemoveAccept()
            }
        }
    }

    /**
     * After the base class's own rendering, the mode (title, button text) is applied before the
     * saving state. The fields are updated last.
     */
    override fun render(state: EditContactUiState) {
        super.render(state)
        renderEditMode(state)
        renderSavingState(state)
        renderFields(state)
    }

    override fun sideEffect(sideEffect: EditContactSideEffect) {
        when (sideEffect) {
            EditContactSideEffect.RemoveDialog -> {
                // The localized dialog title doubles as the fragment tag for the shown
                // `RemoveDialogFragment`.
                RemoveDialogFragment()
                    .show(childFragmentManager, getString(StringResources.string.ypay_edit_billing_contact_dialog_remove_title))
            }
            is EditContactSideEffect.AccessibilityAnnouncement -> {
                binding.root.announceForAccessibility(getString(sideEffect.resId))
            }
            // `Success` needs no action in this fragment.
            EditContactSideEffect.Success -> { /* no-op*/ }
        }
    }
}
