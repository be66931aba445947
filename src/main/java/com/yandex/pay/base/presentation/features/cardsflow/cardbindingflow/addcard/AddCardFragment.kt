/*
 * Screen for entering a card's number, expiry date and security code, where every input event goes
 * to AddCardViewModel and every SingleAddCardState it emits is drawn by render. Text watchers and
 * focus and touch listeners set up in initViews report edits and focus changes. render then
 * switches the card input view between the number, details and binding steps, and updates field
 * locking, the error label, the bottom button and the NFC hint. A second view model, scoped to the
 * add_card_graph back stack entry, receives the finished card when the enabled add-card action
 * runs. NFC scan results are written into the inputs before the view model hears of them.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.databinding.YpayFragmentAddcardBinding
import com.yandex.pay.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.SingleAddCardState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUiState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.CardInputOptionsState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.InteractiveState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.SuccessCardBindingResult
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.CardNumberTextWatcher
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.ExpirationDateTextWatcher
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.getMainButtonAction
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.getMainButtonState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.highlightValidationErrors
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.resolveValidationErrorLabel
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.BottomSheetResultSetter
import com.yandex.pay.base.presentation.views.cardbinding.contract.TextState
import com.yandex.pay.base.presentation.views.keyboard.Keyboard
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.base.utils.setLockedButAlwaysDisableIsClickable
import com.yandex.pay.core.design.extensions.setLocked
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.navigation.extensions.BottomSheetFragment
import kotlinx.coroutines.launch
import com.yandex.pay.core.strings.R as StringsR

/**
 * Being a bottom sheet, it reports a SuccessCardBindingResult to the caller through
 * BottomSheetResultSetter.
 */
@Suppress("TooManyFunctions")
internal class AddCardFragment : BaseFragment<SingleAddCardState, AddCardSideEffect>(R.layout.ypay_fragment_addcard),
    BottomSheetFragment,
    BottomSheetResultSetter<SuccessCardBindingResult> {

    private val binding: YpayFragmentAddcardBinding by viewBinding(YpayFragmentAddcardBinding::bind)

    /**
     * Swiping the sheet away yields no result, so the caller cannot tell a swipe-out from a
     * successful binding by this value.
     */
    override val swipeOutResult: SuccessCardBindingResult?
        get() = null

    /**
     * Owned by this fragment, so it lives and dies with it. The factory comes from a card binding
     * component scoped to the add_card_graph back stack entry. getBackStackEntry throws if that
     * graph is not on the back stack. The when then calls create() with or without the
     * SavedStateHandle, depending on which factory kind the component supplies.
     */
    override val viewModel: AddCardViewModel by viewModels(
        factoryProducer = {
            val viewModelFactory: IViewModelFactory<AddCardViewModel> =
                scopedComponent(findNavController().getBackStackEntry(R.id.add_card_graph)) {
                    // The host's component must be a BaseActivityComponent, or this cast fails
                    // with a ClassCastException.
                    val baseActivityComponentFactory =
                        ComponentFinder.find(IActivityComponentHost::class.java, this@AddCardFragment).component
                    (baseActivityComponentFactory as BaseActivityComponent)
                        .cardBindingComponentFactory()
                        .create()
                }.value.addCardViewModelFactory
            ViewModelSavedStateFactory(
                this@AddCardFragment,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                when (viewModelFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
                }
            }
        }
    )

    // Scoped to the add-card navigation graph back stack entry, so it is shared across the graph's screens.
    private val addCardGraphViewModel: AddCardViewModelGraph by viewModels(
        ownerProducer = { findNavController().getBackStackEntry(R.id.add_card_graph) },
        factoryProducer = {
            val viewModelFactory: IViewModelFactory<AddCardViewModelGraph> =
                scopedComponent(findNavController().getBackStackEntry(R.id.add_card_graph)) {
                    // Same component lookup as for viewModel and scoped to the same back stack
                    // entry. Only the member read from it differs.
                    val baseActivityComponentFactory =
                        ComponentFinder.find(IActivityComponentHost::class.java, this@AddCardFragment).component
                    (baseActivityComponentFactory as BaseActivityComponent)
                        .cardBindingComponentFactory()
                        .create()
                }.value.addCardViewModelGraph
            ViewModelSavedStateFactory(
                findNavController().getBackStackEntry(R.id.add_card_graph),
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle
            ) { savedStateHandle ->
                when (viewModelFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
                }
            }
        }
    )

    /**
     * Runs on every resume, including the return from the NFC scanner, so the view model can put
     * focus back on the field it tracks.
     */
    override fun onResume() {
        super.onResume()
        viewModel.restoreFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnimationSharedElement()
        // The scanned number and date are put into the inputs first, then passed to the view
        // model. The text watchers added in initViews may also report these edits.
        viewModel.listenNfcResult(this) {
            binding.ypayCardInputView.cardNumberInput.setCardNumberIfNew(it.cardNumber)
            binding.ypayCardInputView.cardExpirationDateInput.setTextIfNew(it.date)
            viewModel.onNfcResult(it)
        }
        // Listeners are attached after the NFC callback is registered. The callback only fires
        // later, so they are in place by then.
        initViews()
    }

    /**
     * Shared parts go first (locking, NFC option, bottom button), then the step-specific work,
     * then the error label and NFC hint, which apply to every step.
     */
    override fun render(singleAddCardState: SingleAddCardState) {
        val model = singleAddCardState.addCardUiState
        renderFieldsLock(model.step)
        renderOptionsState(model.cardInputOptionsState)
        updateButton(model)

        val cardInputView = binding.ypayCardInputView
        cardInputView.setSecurityCodeType(model.details.securityCodeStringRes)
        val step = model.step

        // CardDetails and CardBinding show the number masked on the details layout. CardNumber
        // shows it in plain text and focuses it. CardBinding sets no editor actions; it only hides
        // the keyboard while user actions are locked.
        when (step) {
            is AddCardStep.CardDetails -> {
                cardInputView.updateCardNumberInput(model.details)
                cardInputView.updateCardNumberTextState(TextState.MASKED)
                cardInputView.updateEditorActions(editorActionsByState(model))
                cardInputView.switchToCardDetails()
            }
            is AddCardStep.CardNumber -> {
                cardInputView.updateCardNumberInput(model.details)
                cardInputView.updateEditorActions(editorActionsByState(model))
                cardInputView.updateCardNumberTextState(TextState.REGULAR)
                cardInputView.switchToCardNumber()
                cardInputView.gainFocusNumber()
            }
            is AddCardStep.CardBinding -> {
                // No editor actions are updated here, so none are recomputed from the button state
                // while binding runs.
                cardInputView.updateCardNumberTextState(TextState.MASKED)
                cardInputView.updateCardNumberInput(model.details)
                renderCardBinding(step.state)
                cardInputView.switchToCardDetails()
            }
        }

        cardInputView.apply {
            val errorLabel = binding.ypayCardInputErrorLabel
            // A null label means no validation error. The label is then made invisible rather than
            // gone, so it keeps its space and the layout does not jump as errors come and go.
            val errorText = resolveValidationErrorLabel(model.details)
            if (errorText != null) {
                errorLabel.text = errorText
                errorLabel.isVisible = true
            } else {
                errorLabel.isInvisible = true
            }
            highlightValidationErrors(model.details)
        }
        // The hint is shown only while it has not yet been marked as shown and NFC input is
        // enabled. The visibility check stops every render from restarting its appear animation.
        if (!model.userDetails.isPopupNfcHintShowed && model.cardInputOptionsState.nfcOptionEnabled) {
            if (binding.ypayNfcPopupHint.isVisible != true) {
                binding.ypayNfcPopupHint.appearWithAnim()
            }
        } else {
            binding.ypayNfcPopupHint.disappear()
        }
    }

    /**
     * Side effects are one-shot focus requests, kept apart from render so a re-render does not
     * steal focus again.
     */
    override fun sideEffect(sideEffect: AddCardSideEffect) {
        with(binding.ypayCardInputView) {
            when (sideEffect) {
                is AddCardSideEffect.GainFocusCvv -> gainFocusCvv()
                is AddCardSideEffect.GainFocusNumber -> gainFocusNumber()
                is AddCardSideEffect.GainFocusExpirationDate -> gainFocusExpirationDate()
            }
        }
    }

    /**
     * Used for the keyboard's editor action. FlowToDetails gives its own action, and an enabled
     * AddCard gives the same wrapped action as the bottom button, which also starts binding. Every
     * other state gives null.
     */
    private fun editorActionsByState(model: AddCardUiState): (() -> Unit)? = when {
        model.buttonState is MainButtonState.FlowToDetails -> model.buttonState.action
        model.buttonState is MainButtonState.AddCard && model.buttonState.isEnabled ->
            buttonActionPayment(model.buttonState)
        else -> null
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        val cardInputBinding = binding.ypayCardInputView
        with(cardInputBinding.cardNumberInput.binding) {
            ypayPanInputText.addTextChangedListener(CardNumberTextWatcher(viewModel))
            // Tapping the masked number tells the view model on ACTION_DOWN. Returning false
            // leaves the event unconsumed, so the view still handles the touch normally.
            ypayPanInputTextMasked.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        viewModel.onCardNumberFocus()
                    }
                }
                return@setOnTouchListener false
            }
        }
        cardInputBinding.cardExpirationDateInput.apply {
            setInputFilters()
            binding.ypayExpirationDateInputText.addTextChangedListener(ExpirationDateTextWatcher(viewModel))
            // Only focus gain is reported; losing focus calls nothing.
            binding.ypayExpirationDateInputText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    viewModel.onExpirationDateFocus()
            }
        }
        cardInputBinding.cardCvvInput.apply {
            updateLengthFilter()
            // The full CVV text is sent after every change; the before and on callbacks are left
            // empty.
            binding.ypayCvnInputText.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.onCvvChanged(newCvv = s.toString())
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
            )

            binding.ypayCvnInputText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    viewModel.onCvvFocus()
            }
        }
        binding.ypayBackButton.setOnClickListener { viewModel.onBackPressed() }
        binding.ypayBackButton.setAccessibilityNodeClass(Button::class.java)
        // The view model hears about the touch only when disappearWithAnim returns true.
        binding.root.setInterceptTouchListener {
            if (binding.ypayNfcPopupHint.disappearWithAnim()) {
                viewModel.onFragmentTouch()
            }
        }
    }

    /**
     * Once user actions are locked, the keyboard is hidden and focus cleared so no field can be
     * edited mid-binding. Any other state leaves focus as it is.
     */
    private fun renderCardBinding(state: InteractiveState) {
        when (state) {
            InteractiveState.LOCK_USER_ACTIONS -> {
                Keyboard.hide(binding.root)
                binding.ypayCardInputView.clearFocus()
            }
            else -> Unit
        }
    }

    private fun renderFieldsLock(step: AddCardStep) {
        // True only in the CardBinding step with LOCK_USER_ACTIONS. For example, CardNumber casts
        // to null, null is not equal to LOCK_USER_ACTIONS, and so every control is unlocked.
        val visible = (step as? AddCardStep.CardBinding)?.state == InteractiveState.LOCK_USER_ACTIONS
        binding.ypayCardInputView.setLocked(visible)
        binding.ypayBackButton.setLocked(visible)
        // The status text is locked with the others, but its clickable flag is always turned off.
        binding.ypayCardInputStateTextView.setLockedButAlwaysDisableIsClickable(visible)
    }

    private fun renderOptionsState(optionsState: CardInputOptionsState) {
        // The scan action is launched in the view lifecycle scope, so it is cancelled if the view
        // is destroyed first. The activity must implement InsetsOwner for the cast to succeed.
        // Opening the scanner is passed to the insets controller's executeWithHideKeyboard.
        binding.ypayCardInputView.updateScanAction(optionsState.nfcOptionEnabled) {
            viewLifecycleOwner.lifecycleScope.launch {
                val insetsController = (requireActivity() as InsetsOwner).insetsController
                insetsController.executeWithHideKeyboard {
                    viewModel.onOpenNfcScanner()
                }
            }
        }
    }

    /**
     * The click listener is replaced on each render, so a click always runs the action built from
     * the latest button state. A null action makes the click do nothing.
     */
    private fun updateButton(model: AddCardUiState) {
        val action = buttonActionPayment(model.buttonState)
        binding.ypayBottomButton.run {
            updateState(model.buttonState.getMainButtonState())

            // The title is set after updateState, so it overrides any title that call produced.
            state = state.copy(
                title = getYPayBottomButtonTitleText(model)
            )
            setOnClickListener {
                action?.invoke()
            }
        }
    }

    /**
     * For AddCard with a non-null action, the wrapper runs the main button action first. It then
     * hands viewModel.getNewCard() to the graph-scoped view model's startAddCard. Every other
     * state, including AddCard without an action, returns getMainButtonAction unchanged.
     */
    private fun buttonActionPayment(buttonState: MainButtonState): (() -> Unit)? = when {
        buttonState is MainButtonState.AddCard && buttonState.action != null -> {
            {
                buttonState.getMainButtonAction()?.invoke()
                addCardGraphViewModel.startAddCard(viewModel.getNewCard())
            }
        }
        else -> buttonState.getMainButtonAction()
    }

    /**
     * One title per button state. Both CVV prompts insert the localized name of the current
     * security code type, taken from securityCodeStringRes.
     */
    private fun getYPayBottomButtonTitleText(model: AddCardUiState): String = when (model.buttonState) {
        is MainButtonState.Initial -> getString(StringsR.string.ypay_payment_addcard_empty)

        is MainButtonState.FlowToDetails -> getString(StringsR.string.ypay_continue)

        is MainButtonState.CardCheck -> getString(StringsR.string.ypay_addcard_card_check)

        is MainButtonState.AddCard -> getString(StringsR.string.ypay_addcard_confirm_card_and_pay)

        is MainButtonState.DateFocused -> {
            // When DateFocused is enabled, the button already points to the CVV step, so it
            // prompts for the security code. Otherwise it still asks for the date.
            if (model.buttonState.isEnabled) {
                getString(StringsR.string.ypay_payment_addcard_input_cvv, getString(model.details.securityCodeStringRes))
            } else {
                getString(StringsR.string.ypay_payment_addcard_input_date)
            }
        }

        is MainButtonState.CVVFocused -> getString(
            StringsR.string.ypay_payment_addcard_input_cvv,
            getString(model.details.securityCodeStringRes)
        )
    }
}
