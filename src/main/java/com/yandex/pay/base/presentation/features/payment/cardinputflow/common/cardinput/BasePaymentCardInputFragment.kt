/*
 * Runs a card-entry payment screen. Edits and focus changes in the card number, expiry date and
 * security code fields go to the view model, and the view model's State is drawn back onto the
 * views. Subclasses provide the view model, four action handlers, and what happens when adding a
 * card or a Plus card starts. onViewCreated registers the NFC result listener and then wires the
 * views once. After that, each render call applies the payment part, Plus card, lock, options,
 * bottom bar and card input state in that order, then shows or hides the NFC hint popup; side
 * effects only move focus between the three inputs.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.common.cardinput

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.databinding.YpayFragmentPaymentCardInputBinding
import com.yandex.pay.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUiState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.CardInputOptionsState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.InteractiveState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.CardNumberTextWatcher
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.ExpirationDateTextWatcher
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.getMainButtonAction
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.getMainButtonState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.highlightValidationErrors
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.resolveValidationErrorLabel
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.ICartActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPlusCardActionsHandler
import com.yandex.pay.base.presentation.views.buttons.ButtonBottomBarWithAgreementView
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardInputDetails
import com.yandex.pay.base.presentation.views.cardbinding.contract.TextState
import com.yandex.pay.base.presentation.views.keyboard.Keyboard
import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.base.utils.setAccessibilityNodeClassInfo
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.setLocked
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.pay.core.strings.R as StringResources
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardStateView
import com.yandex.pay.core.widgets.view.PlusStateView
import kotlinx.coroutines.launch

/**
 * The layout resource passed to BaseFragment is the one that the binding delegate binds to, so
 * every binding access assumes that layout's view hierarchy exists.
 */
internal abstract class BasePaymentCardInputFragment : BaseFragment<State, AddCardSideEffect>(BaseResourceIds.layout.ypay_fragment_payment_card_input) {

    // use as delegate
    private val binding by viewBinding(YpayFragmentPaymentCardInputBinding::bind)

    /**
     * Gets every input and focus event from the listeners set up here, and also supplies
     * getNewCard when the main button starts adding a card.
     */
    protected abstract override val viewModel: BasePaymentCardInputViewModel

    protected abstract val avatarActionsHandler: IAvatarActionsHandler

    protected abstract val cartActionsHandler: ICartActionsHandler

    protected abstract val bottomBarActionsHandler: IBottomBarActionsHandler

    protected abstract val plusCardActionsHandler: IPlusCardActionsHandler

    /**
     * Called from the main button or the keyboard editor action only when buttonState is AddCard
     * and has a non-null action. The card comes from viewModel.getNewCard() at click time, not at
     * render time.
     */
    public abstract fun startAddCard(newCard: NewCard)

    /**
     * Called just before plusCardActionsHandler.onOpenPlusCardClick, from the second callback
     * given to ypayOpenPlusCard.setup.
     */
    public abstract fun startAddPlusCard()

    /**
     * Only sets listeners and filters and renders no state. It runs once per view, after the NFC
     * listener is registered in onViewCreated.
     */
    private fun initViews() {
        initCardInputView()
        initInterceptTouchListener()
        initAvatarHandler()
        initBackButton()
        initBottomBar()
        initPlusCardView()
    }

    /**
     * The lint warning is suppressed because the touch listener below never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initCardInputView() {
        with(binding.ypayCardInputView) {
            cardNumberInput.binding.ypayPanInputText
                .addTextChangedListener(CardNumberTextWatcher(viewModel))

            // Reports focus only on ACTION_DOWN, so one tap gives one onCardNumberFocus call and
            // not one per move or up event. Returning false lets the view still handle the touch.
            cardNumberInput.binding.ypayPanInputTextMasked
                .setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        viewModel.onCardNumberFocus()
                    }
                    // return false so the touch event is not consumed
                    false
                }

            cardExpirationDateInput
                .apply {
                    // The expiry field's input filters are set before its watcher is attached, so
                    // filtered input is what reaches ExpirationDateTextWatcher.
                    setInputFilters()
                    binding.ypayExpirationDateInputText
                        .addTextChangedListener(ExpirationDateTextWatcher(viewModel))

                    // Only gaining focus is reported. Losing focus sends nothing to the view
                    // model.
                    binding
                        .ypayExpirationDateInputText
                        .setOnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                viewModel.onExpirationDateFocus()
                            }
                        }
                }

            cardCvvInput
                .apply {
                    // The security code length filter is set before the watcher below is added.
                    updateLengthFilter()

                    // Only afterTextChanged matters here. It sends the whole current text after
                    // every edit, so the view model always gets the full value, never the changed
                    // part.
                    binding.ypayCvnInputText
                        .addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                                // noop
                            }

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                // noop
                            }

                            override fun afterTextChanged(s: Editable?) {
                                viewModel.onCvvChanged("$s")
                            }
                        })

                    binding
                        .ypayCvnInputText
                        .setOnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                viewModel.onCvvFocus()
                            }
                        }
                }
        }
    }

    /**
     * Every touch in the content container first tries to dismiss the NFC hint. The view model
     * hears about the touch only when disappearWithAnim returns true, so other touches are not
     * reported.
     */
    private fun initInterceptTouchListener() {
        binding.ypayContentContainer.setInterceptTouchListener {
            if (binding.ypayPaymentPopupNfcHint.disappearWithAnim()) {
                viewModel.onFragmentTouch()
            }
        }
    }

    /**
     * A click reselects the user. For accessibility the avatar is exposed with a Button class name
     * and an extra action labelled with the relogin string, so it is announced as actionable.
     */
    private fun initAvatarHandler() {
        binding.ypayAvatarHandler.apply {
            setOnClickListener { avatarActionsHandler.selectUser() }
            setAccessibilityNodeClassInfo {
                it.className = Button::class.java.name
                it.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        16,
                        getString(StringResources.string.ypay_accessibility_user_account_relogin)
                    )
                )
            }
        }
    }

    private fun initBackButton() {
        binding.ypayBackButton.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    private fun initBottomBar() {
        binding.ypayBottomBar.apply {
            // Bound method references capture the handler instances that exist when the views are
            // first set up.
            onPlusPointsViewClick = bottomBarActionsHandler::openPlusPointsInfo
            onLicenseClick = bottomBarActionsHandler::openLicenseAgreement
        }
    }

    /**
     * Of the three callbacks passed to setup, only the second does anything: it starts the Plus
     * card add, then hands the activity and root view to the Plus card handler.
     */
    private fun initPlusCardView() {
        binding.ypayOpenPlusCard.setup(
            {
                // no-op
            },
            {
                startAddPlusCard()
                plusCardActionsHandler.onOpenPlusCardClick(
                    requireActivity(),
                    binding.ypayRootView
                )
            },
            {
                // no-op
            }
        )
    }

    /**
     * The NFC listener is registered before initViews. Its callback fills the number and date
     * fields only when they differ from the current text, and only then calls onNfcResult, so any
     * watcher calls from filling the fields reach the view model first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.listenNfcResult(this) { nfcResult ->
            binding.ypayCardInputView.cardNumberInput.setCardNumberIfNew(nfcResult.cardNumber)
            binding.ypayCardInputView.cardExpirationDateInput.setTextIfNew(nfcResult.date)
            viewModel.onNfcResult(nfcResult)
        }
        initViews()
    }

    /**
     * Content and Error leave the Plus card views unchanged. Loading and NeedOpen both show the
     * Plus card and the "or" separator, each drawn from DEFAULT_STATE with its own info;
     * Unavailable hides both views.
     */
    private fun renderPlusCardState(plusCardViewState: PlusCardInfo.State) =
        with(binding) {
            when (plusCardViewState) {
                is PlusCardInfo.State.Content,
                is PlusCardInfo.State.Error -> {}
                is PlusCardInfo.State.Loading -> {
                    ypayOpenPlusCard.isVisible = true
                    ypayCardInputOrTextView.isVisible = true
                    ypayOpenPlusCard.render(
                        PlusCardStateView.DEFAULT_STATE.copy(
                            info = PlusCardInfo.createLoadingStatePlusCard()
                        )
                    )
                }
                is PlusCardInfo.State.NeedOpen -> {
                    ypayOpenPlusCard.isVisible = true
                    ypayCardInputOrTextView.isVisible = true
                    ypayOpenPlusCard.render(
                        PlusCardStateView.DEFAULT_STATE.copy(
                            info = PlusCardInfo.createOpenStatePlusCard()
                        )
                    )
                }
                is PlusCardInfo.State.Unavailable -> {
                    ypayOpenPlusCard.isVisible = false
                    ypayCardInputOrTextView.isVisible = false
                }
            }
        }

    /**
     * While loading, the avatar and summary from the last Content render stay on screen.
     */
    private fun renderPaymentPartState(state: PaymentPartState) {
        when (state) {
            is PaymentPartState.Content -> {
                updateAvatar(state.userAvatar)
                updateSummaryItem(state.summaryState)
            }
            is PaymentPartState.Loading -> {
                // no-op
            }
        }
    }

    /**
     * The same step.isLocker flag is applied to all seven views on every render, so they unlock as
     * soon as a later step reports false.
     */
    private fun renderFieldsLock(step: AddCardStep) = with(binding) {
        val isLocked = step.isLocker
        ypayCardInputView.setLocked(isLocked)
        ypayAvatarHandler.setLocked(isLocked)
        ypaySummaryView.setLocked(isLocked)
        ypayLogo.setLocked(isLocked)
        ypayCardInputStateTextView.setLocked(isLocked)
        ypayCardInputOrTextView.setLocked(isLocked)
        ypayOpenPlusCard.setLocked(isLocked)
    }

    /**
     * The scan callback launches in viewLifecycleOwner's scope, so it is cancelled with the view.
     * It hides the keyboard through the activity's insets controller before opening the scanner.
     * The cast requires the hosting activity to implement InsetsOwner, otherwise it throws
     * ClassCastException.
     */
    private fun renderOptionsState(cardInputOptionsState: CardInputOptionsState) {
        binding.ypayCardInputView.updateScanAction(
            cardInputOptionsState.nfcOptionEnabled,
            {
                viewLifecycleOwner.lifecycleScope.launch {
                    val insetsController = (requireActivity() as InsetsOwner).insetsController
                    insetsController.executeWithHideKeyboard {
                        viewModel.onOpenNfcScanner()
                    }
                }
            }
        )
    }

    /**
     * The security code type is set for every step before the step branch. CardNumber shows the
     * plain number field. CardDetails and CardBinding show the masked number and the detail
     * fields. CardBinding skips editor actions and may lock input through renderCardBinding. Error
     * highlighting always runs last.
     */
    private fun renderAddCardUiState(state: AddCardUiState) = with(binding.ypayCardInputView) {
        with(state) {
            setSecurityCodeType(details.securityCodeStringRes)

            when (step) {
                is AddCardStep.CardNumber -> {
                    updateCardNumberInput(details)
                    updateEditorActions(editorActionsByState(this))
                    updateCardNumberTextState(TextState.REGULAR)
                    switchToCardNumber()
                }
                is AddCardStep.CardDetails -> {
                    updateCardNumberInput(details)
                    updateEditorActions(editorActionsByState(this))
                    updateCardNumberTextState(TextState.MASKED)
                    switchToCardDetails()
                }
                // button state is handled in [renderBottomBarState]
                is AddCardStep.CardBinding -> {
                    updateCardNumberInput(details)
                    renderCardBinding((step as AddCardStep.CardBinding).state)
                    updateCardNumberTextState(TextState.MASKED)
                    switchToCardDetails()
                }
            }

            highlightErrors(details)
        }
    }

    /**
     * The bar state is applied first, then the main button title is replaced with the one from
     * getYPayBottomButtonTitleText, so that text wins over any title in mainButtonState. The click
     * action is set last.
     */
    private fun renderBottomBarState(
        addCardUiState: AddCardUiState,
        paymentPart: PaymentPartState,
    ) {
        with(addCardUiState) {
            val mainButtonState = buttonState.getMainButtonState()
            val bottomBarMainButtonAction = getActionForMainButton(buttonState)
            val licenseAgreementText =
                ButtonBottomBarWithAgreementView.LegalText.AnnotationLegalText(
                    getText(StringResources.string.ypay_license_agreement_text_card)
                )

            binding.ypayBottomBar.apply {
                updateState(
                    ButtonBottomBarWithAgreementView.State(
                        licenseAgreementText,
                        isPlusViewShown(paymentPart.getPlusStateView()),
                        mainButtonState,
                        paymentPart.getPlusStateView()
                    )
                )
                this.mainButtonState = this.mainButtonState.copy(title = getYPayBottomButtonTitleText(addCardUiState))
                onMainButtonClick = bottomBarMainButtonAction
            }
        }
    }

    /**
     * Only NO_LIMIT hides the Plus points view. The when is exhaustive over the enum, so adding a
     * constant fails to compile until it is handled here.
     */
    private fun isPlusViewShown(plusViewState: PlusStateView) = when (plusViewState.viewState) {
        PlusStateView.State.NO_LIMIT -> false

        PlusStateView.State.PLUS_POINTS,
        PlusStateView.State.PLUS_AFTER_TRIAL,
        PlusStateView.State.LIMIT_REACHED,
        PlusStateView.State.ALMOST_LIMIT -> true
    }

    /**
     * LOCK_USER_ACTIONS hides the keyboard and clears field focus so no input stays active while
     * binding runs. Every other state changes nothing.
     */
    private fun renderCardBinding(state: InteractiveState) {
        when (state) {
            InteractiveState.LOCK_USER_ACTIONS -> {
                Keyboard.hide(binding.root)
                binding.ypayCardInputView.clearFocus()
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * The NFC hint is shown only when it has not been shown before and NFC is enabled.
     * appearWithAnim runs only while the hint is not visible, so repeated renders do not restart
     * the animation. In all other cases it is removed without animation.
     */
    protected override fun render(state: State) {
        with(state) {
            val addCardUiState = state.addCardUiState
            val paymentPartState = state.paymentPartState
            val plusCardViewState = state.plusCardViewState

            renderPaymentPartState(paymentPartState)
            renderPlusCardState(plusCardViewState)
            renderFieldsLock(addCardUiState.step)
            renderOptionsState(addCardUiState.cardInputOptionsState)
            renderBottomBarState(addCardUiState, paymentPartState)
            renderAddCardUiState(addCardUiState)

            if (!state.addCardUiState.userDetails.isPopupNfcHintShowed && state.addCardUiState.cardInputOptionsState.nfcOptionEnabled) {
                if (binding.ypayPaymentPopupNfcHint.isVisible.not()) {
                    binding.ypayPaymentPopupNfcHint.appearWithAnim()
                }
            } else {
                binding.ypayPaymentPopupNfcHint.disappear()
            }
        }
    }

    /**
     * A Loading payment part maps to DEFAULT_STATE, so whether the Plus view shows during loading
     * depends on that default's viewState.
     */
    private fun PaymentPartState.getPlusStateView() = when (this) {
        is PaymentPartState.Content -> this.plusStateView
        is PaymentPartState.Loading -> PlusStateView.DEFAULT_STATE
    }


    /**
     * Only the three focus side effects do anything. Any other AddCardSideEffect is ignored.
     */
    protected override fun sideEffect(sideEffect: AddCardSideEffect) {
        if (sideEffect is AddCardSideEffect.GainFocusNumber) {
            binding.ypayCardInputView.gainFocusNumber()
        } else if (sideEffect is AddCardSideEffect.GainFocusCvv) {
            binding.ypayCardInputView.gainFocusCvv()
        } else if (sideEffect is AddCardSideEffect.GainFocusExpirationDate) {
            binding.ypayCardInputView.gainFocusExpirationDate()
        }
    }

    /**
     * A missing error message makes the label INVISIBLE rather than GONE. It keeps its space, so
     * the form does not shift when errors come and go.
     */
    private fun highlightErrors(details: CardInputDetails) {
        binding.ypayCardInputView.also {
            it.highlightValidationErrors(details)
        }
        binding.ypayCardInputErrorLabel.also {
            val errorMessage = resolveValidationErrorLabel(details)
            if (errorMessage != null) {
                it.setText(errorMessage)
                it.isVisible = true
            } else {
                it.isInvisible = true
            }
        }
    }

    /**
     * A null avatar falls back to the placeholder drawable, loaded with the current context theme.
     * Clipping to the outline makes either drawable follow the view's outline shape.
     */
    private fun updateAvatar(avatar: Drawable?) {
        val avatarDrawable = avatar ?: ResourcesCompat.getDrawable(
            resources,
            DesignResources.drawable.ypay_ic_avatar_placeholder,
            requireContext().theme
        )

        binding.ypayAvatar.setImageDrawable(avatarDrawable)
        binding.ypayAvatar.clipToOutline = true
    }

    /**
     * NORMAL takes the full summary state and opens the cart on click. LOADING keeps the earlier
     * summary content, marks it loading and not clickable, and removes the click listener. Other
     * states change nothing.
     */
    private fun updateSummaryItem(state: SummaryItemStateView) {
        when (state.summaryState) {
            SummaryItemStateView.State.NORMAL -> {
                binding.ypaySummaryView.state = state
                binding.ypaySummaryView.setOnClickListener {
                    cartActionsHandler.onOpenCartClick()
                }
            }
            SummaryItemStateView.State.LOADING -> {
                binding.ypaySummaryView.state =
                    binding.ypaySummaryView.state.copy(
                        summaryState = SummaryItemStateView.State.LOADING,
                        isClickable = false
                    )
                binding.ypaySummaryView.setOnClickListener(null)
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * For example, an AddCard state with a non-null action returns a lambda that calls
     * startAddCard with viewModel.getNewCard() at click time, and the state's own action is not
     * used. Any other state returns getMainButtonAction() as it is, which may be null.
     */
    private fun getActionForMainButton(
        buttonState: MainButtonState,
    ): (() -> Unit)? {
        val action = buttonState.getMainButtonAction()
        val addCardInteractor: () -> Unit = {
            startAddCard(viewModel.getNewCard())
        }

        return when {
            action != null && buttonState is MainButtonState.AddCard -> addCardInteractor
            else -> buttonState.getMainButtonAction()
        }
    }

    /**
     * Gives the keyboard editor action the same behaviour as the main button. FlowToDetails
     * returns its own action, and an enabled AddCard returns the action from
     * getActionForMainButton. A disabled AddCard or any other state returns null.
     */
    private fun editorActionsByState(state: AddCardUiState): (() -> Unit)? {
        return when (state.buttonState) {
            is MainButtonState.FlowToDetails -> {
                (state.buttonState as MainButtonState.FlowToDetails).action
            }

            is MainButtonState.AddCard -> {
                val buttonState = state.buttonState as MainButtonState.AddCard
                when (buttonState.isEnabled) {
                    true -> getActionForMainButton(
                        buttonState = state.buttonState
                    )
                    false -> null
                }
            }

            else -> null
        }
    }

    /**
     * DateFocused when enabled asks for the security code, using the code's name from
     * details.securityCodeStringRes; when disabled it asks for the date. CVVFocused uses the same
     * text as enabled DateFocused.
     */
    private fun getYPayBottomButtonTitleText(
        addCardUiState: AddCardUiState,
    ) =
        with(addCardUiState) {
            when (val button = buttonState) {
                is MainButtonState.Initial -> getString(
                    StringResources.string.ypay_payment_addcard_empty
                )
                is MainButtonState.FlowToDetails -> getString(
                    StringResources.string.ypay_continue
                )
                is MainButtonState.CardCheck -> getString(StringResources.string.ypay_addcard_card_check)
                is MainButtonState.AddCard -> getString(StringResources.string.ypay_addcard_confirm_card_and_pay)
                is MainButtonState.DateFocused -> {
                    when (button.isEnabled) {
                        true -> getString(
                            StringResources.string.ypay_payment_addcard_input_cvv,
                            getString(details.securityCodeStringRes)
                        )
                        false -> {
                            getString(
                                StringResources.string.ypay_payment_addcard_input_date
                            )
                        }
                    }
                }
                is MainButtonState.CVVFocused -> getString(
                    StringResources.string.ypay_payment_addcard_input_cvv,
                    getString(details.securityCodeStringRes)
                )
            }
        }
}
