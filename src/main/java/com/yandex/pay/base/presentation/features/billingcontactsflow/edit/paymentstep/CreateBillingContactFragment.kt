/*
 * Shows a bottom-sheet form for creating a billing contact with phone and/or email fields. Clicks
 * and field edits go to CreateBillingContactViewModel, which sends EditContactUiState back through
 * render. render redraws the save button, the two fields with their validation errors, and the
 * title. sideEffect turns a Success effect into the bottom sheet result. A child fragment result
 * under "remove_accepting_key" calls onRemoveAccept on the view model.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.base.core.models.contacts.getErrorMessageResForEmail
import com.yandex.pay.base.core.models.contacts.getErrorMessageResForPhone
import com.yandex.pay.base.databinding.YpayFragmentCreateBillingContactBinding
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.features.billingcontactsflow.di.BillingContactListComponent
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.SuccessCreateContactResult
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.BottomSheetResultSetter
import com.yandex.pay.base.presentation.views.contact.ContactEditText.EditTextState
import com.yandex.pay.base.presentation.views.contact.ContactEditText.ErrorState
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.navigation.extensions.BottomSheetFragment
import com.yandex.pay.core.widgets.buttons.MainButtonStateView
import com.yandex.pay.core.strings.R as StringResources

internal class CreateBillingContactFragment :
    BaseFragment<EditContactUiState, EditContactSideEffect>(R.layout.ypay_fragment_create_billing_contact),
    BottomSheetFragment,
    BottomSheetResultSetter<SuccessCreateContactResult> {

    /**
     * Swiping the sheet away delivers no result; in this class SuccessCreateContactResult is set
     * only from the Success side effect.
     */
    override val swipeOutResult: SuccessCreateContactResult? = null

    /**
     * Bound from this fragment's inflated layout, so it is read only from view callbacks such as
     * onViewCreated and render.
     */
    private val binding by viewBinding(YpayFragmentCreateBillingContactBinding::bind)

    // The view model factory comes from the billing contact list component scoped to this fragment
    override val viewModel: CreateBillingContactViewModel by viewModels {
        // The host's component is cast to BaseActivityComponent; if the host provides a different
        // component type, the cast throws ClassCastException.
        val component: BillingContactListComponent by scopedComponent {
            (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                .billingContactListComponentFactory()
                .create()
        }
        // The factory takes one of two shapes, and the when below calls the create overload that
        // matches it; only the saved-state variant receives the handle.
        val factory: IViewModelFactory<CreateBillingContactViewModel> = component.createBillingContactViewModelFactory
        // The SavedStateHandle comes from the current navigation back stack entry and is null when
        // there is none.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) { savedStateHandle ->
            when (factory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> factory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> factory.create(savedStateHandle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnimationSharedElement()
        // Listeners and field handlers are set after super.onViewCreated, so every tap or edit
        // reaches the view model, which answers with a new state for render.
        binding.ypayMainButton.setOnClickListener { viewModel.onSaveClick() }
        binding.ypayMainButton.setAccessibilityNodeClass(Button::class.java)
        binding.ypayBackButton.setOnClickListener { viewModel.onBackClick() }
        binding.ypayBackButton.setAccessibilityNodeClass(Button::class.java)
        binding.phone.fieldHandler = viewModel::onPhoneUpdated
        binding.email.fieldHandler = viewModel::onEmailUpdated
        // Email is the last field, so its keyboard action is Done rather than moving to another
        // field.
        binding.email.isDoneAction = true

        // isAccessibilityHeading exists only from API 28 (P), so older devices get no heading
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.ypayTitle.isAccessibilityHeading = true
        }

        // Listens for results posted by child fragments while this fragment is at least started.
        // The same string is both the request key and the bundle key; a missing key reads as
        // false, so nothing is removed.
        childFragmentManager.setFragmentResultListener(
            "remove_accepting_key",
            this
        ) { _, result ->
            if (result.getBoolean("remove_accepting_key", false)) {
                viewModel.onRemoveAccept()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // requireContext and requireActivity throw once the fragment is detached, and runCatching
        // swallows that. With no focused view, a null token is passed.
        runCatching {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = requireActivity().currentFocus
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    override fun render(state: EditContactUiState) {
        super.render(state)

        // Each state update redraws the button, then the fields, then the title.
        renderSavingState(state)
        renderFields(state)
        renderTitles(state)
    }

    override fun sideEffect(sideEffect: EditContactSideEffect) {
        when (sideEffect) {
            // RemoveDialog and AccessibilityAnnouncement are accepted but do nothing here.
            EditContactSideEffect.RemoveDialog -> Unit
            EditContactSideEffect.Success -> setBottomSheetResult(
                SuccessCreateContactResult
            )

            is EditContactSideEffect.AccessibilityAnnouncement -> Unit
        }
    }

    private fun renderSavingState(state: EditContactUiState) {
        when (state.savingState) {
            EditContactUiState.SavingState.Available -> binding.ypayMainButton.updateState(MainButtonStateView.State.ENABLED)
            EditContactUiState.SavingState.InProgress -> binding.ypayMainButton.updateState(MainButtonStateView.State.LOADING)
            // Success re-enables the button in the same way as Available. Only Unavailable
            // disables it, and InProgress shows loading.
            EditContactUiState.SavingState.Success -> binding.ypayMainButton.updateState(MainButtonStateView.State.ENABLED)
            EditContactUiState.SavingState.Unavailable -> binding.ypayMainButton.updateState(MainButtonStateView.State.DISABLED)
        }
    }

    private fun renderFields(state: EditContactUiState) {
        with(binding) {
            // A hidden field is still updated below, so its text and error stay current if it
            // becomes visible again.
            phone.isVisible = state.isPhoneRequired
            email.isVisible = state.isEmailRequired
            // A validation Error is mapped through its reason to a phone-specific string resource,
            // and Success clears the error. The email field below does the same with email
            // messages.
            phone.update(
                EditTextState(
                    state.phone,
                    when (val validation = state.phoneValidation) {
                        is FieldValidationStatus.Error -> ErrorState.Error(
                            getString(
                                validation.failedValidation.reason.getErrorMessageResForPhone()
                            )
                        )

                        is FieldValidationStatus.Success -> ErrorState.Valid
                    }
                )
            )
            email.update(
                EditTextState(
                    state.email,
                    when (val validation = state.emailValidation) {
                        is FieldValidationStatus.Error -> ErrorState.Error(
                            getString(
                                validation.failedValidation.reason.getErrorMessageResForEmail()
                            )
                        )

                        is FieldValidationStatus.Success -> ErrorState.Valid
                    }
                )
            )
        }
    }

    private fun renderTitles(state: EditContactUiState) {
        binding.ypayTitle.text =
            when {
                state.isPhoneRequired && !state.isEmailRequired -> requireContext().getString(StringResources.string.ypay_create_billing_contact_phone_title)
                !state.isPhoneRequired && state.isEmailRequired -> requireContext().getString(StringResources.string.ypay_create_billing_contact_email_title)
                else -> requireContext().getString(StringResources.string.ypay_create_billing_contact_all_fields_title)
            }
    }
}
