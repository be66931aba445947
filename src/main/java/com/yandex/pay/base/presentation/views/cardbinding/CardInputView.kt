package com.yandex.pay.base.presentation.views.cardbinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.databinding.YpayViewCardInputBinding
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardInputDetails
import com.yandex.pay.base.presentation.views.cardbinding.contract.TextState
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.extensions.runLayoutChangesAnimation
import com.yandex.pay.core.design.extensions.setLocked
import com.yandex.pay.core.design.extensions.setOnAwaitClickListener
import com.yandex.pay.core.design.extensions.show

/**
 * View for user typed card details.
 *
 * Set of editors for each detail is defined in [YpayViewCardInputBinding].
 * Card number can be in 2 layout states, see [isExpandedNumber].
 */
public class CardInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = YpayViewCardInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * `true` - the expanded card number layout is applied.
     *
     * `false` - the collapsed card number layout is applied.
     */
    private var isExpandedNumber = true

    /**
     * Cloned from the layout inflated above. Applying it restores the initial expanded
     * arrangement.
     */
    private val expandedConstrainSet = ConstraintSet().apply {
        clone(context, BaseResourceIds.layout.ypay_view_card_input)
    }

    /**
     * Views in both layouts must share ids for applyTo to move them between states.
     */
    private val collapsedCardInput = ConstraintSet().apply {
        clone(context, BaseResourceIds.layout.ypay_view_card_input_collapsed_card_number)
    }

    private val animationDuration: Long =
        resources.getInteger(android.R.integer.config_longAnimTime).toLong()

    /**
     * Used to store card number input view.
     */
    public val cardNumberInput: CardNumberInput = binding.ypayCardNumberInput

    /**
     * Used to store expiration date input view.
     */
    public val cardExpirationDateInput: ExpirationDateInput = binding.ypayCardExpirationDateInput

    /**
     * Used to store cvv input view.
     */
    public val cardCvvInput: CvvInput = binding.ypayCardCvvInput

    private var isScanAvailable: Boolean = false

    init {
        // Hidden until updateScanAction decides availability.
        binding.ypayNfcIcon.visibility = GONE
    }

    /**
     * Moves focus to the cvv input.
     */
    internal fun gainFocusCvv() {
        cardCvvInput.gainFocus()
    }

    /**
     * Moves focus to the expiration date input.
     */
    internal fun gainFocusExpirationDate() {
        cardExpirationDateInput.gainFocus()
    }

    /**
     * Moves focus to the card number input.
     */
    internal fun gainFocusNumber() {
        cardNumberInput.gainFocus()
    }

    /**
     * Disable user interaction with this view.
     */
    public fun setLocked(isLocked: Boolean) {
        // The container and each input are locked separately.
        binding.ypayCardBindingLayout.setLocked(isLocked)
        cardNumberInput.setLocked(isLocked)
        cardCvvInput.setLocked(isLocked)
        cardExpirationDateInput.setLocked(isLocked)
    }

    /**
     * Update security code label.
     */
    internal fun setSecurityCodeType(@StringRes codeType: Int) {
        cardCvvInput.setSecurityCodeType(codeType)
    }

    /**
     * Show card details by collapsing the card number.
     */
    internal fun switchToCardDetails() {
        // The guard makes repeated calls no-ops, so the constraints are not reapplied and the
        // animation does not rerun.
        if (!isExpandedNumber) return
        isExpandedNumber = false
        collapseCardNumber()
    }

    /**
     * Show the expanded card number.
     */
    internal fun switchToCardNumber() {
        // The guard makes repeated calls no-ops, so the constraints are not reapplied and the
        // animation does not rerun.
        if (isExpandedNumber) return
        isExpandedNumber = true
        expandCardNumber()
    }

    internal fun updateCardNumberInput(details: CardInputDetails) {
        cardNumberInput.run {
            // Only the last four characters are shown masked, e.g. "4111111111111111" gives
            // "1111". A number shorter than four characters is shown whole, and an empty one gives
            // "".
            setTextFieldValueMasked(String.format("%s", details.cardNumberField.cardNumber.value.takeLast(4)))
            moveCursor()
            updateCardTypeView(details.networkImageRes)
        }
    }

    internal fun updateCardNumberTextState(state: TextState) {
        // Inside run, binding resolves to cardNumberInput's own binding, not this view's, so these
        // are the number input's two text views.
        cardNumberInput.run {
            when (state) {
                TextState.REGULAR -> {
                    binding.ypayPanInputText.show()
                    binding.ypayPanInputTextMasked.hide()
                }
                TextState.MASKED -> {
                    binding.ypayPanInputText.hide()
                    binding.ypayPanInputTextMasked.show()
                }
                else -> {
                    // Other states leave the inputs unchanged
                }
            }
        }
    }

    /**
     * Add actions for [TextView.OnEditorActionListener] of each editor in this view.
     * 
     * @param commonAction - triggered by the keyboard's "next" action in any editor
     */
    internal fun updateEditorActions(commonAction: (() -> Unit)?) {
        // The same action is installed on all three editors. Passing null still installs listeners
        // that consume editor actions and do nothing.
        setEditorActions(
            onCardEditDone = commonAction,
            onExpirationDateEditDone = commonAction,
            onCvvEditDone = commonAction,
        )
    }

    /**
     * Add action to be executed when user taps on NFC scan button.
     *
     * @param isAvailable determines whether the NFC icon may be shown (only while the card number is expanded).
     * @param onScanAction action to run when the button is tapped.
     */
    public fun updateScanAction(isAvailable: Boolean, onScanAction: (() -> Unit)?) {
        // The icon shows only while the number is expanded. The availability flag is kept so that
        // expandCardNumber can restore the icon later.
        binding.ypayNfcIcon.visibility = if (isAvailable && isExpandedNumber) {
            VISIBLE
        } else {
            GONE
        }
        isScanAvailable = isAvailable
        // Each call replaces the previous click listener. Taps within
        // NFC_BUTTON_CLICK_AWAIT_IN_MILLIS (1000 ms) of an accepted tap are ignored.
        binding.ypayNfcIcon.setOnAwaitClickListener(
            awaitTime = NFC_BUTTON_CLICK_AWAIT_IN_MILLIS,
        ) {
            onScanAction?.invoke()
        }
    }

    private fun collapseCardNumber() {
        collapsedCardInput.applyTo(binding.root)
        // Collapsing hides the icon whatever isScanAvailable is.
        binding.ypayNfcIcon.visibility = GONE
        binding.root.runLayoutChangesAnimation(animationDuration)
    }

    private fun expandCardNumber() {
        expandedConstrainSet.applyTo(binding.root)
        binding.ypayNfcIcon.visibility = if (isScanAvailable) {
            VISIBLE
        } else {
            GONE
        }
        binding.root.runLayoutChangesAnimation(animationDuration)
    }

    /**
     * The listener always returns true, so every editor action counts as handled, including
     * non-"next" actions and a null action. The keyboard's default handling never runs for these
     * editors.
     */
    private fun createNextActionListener(action: (() -> Unit)?) =
        TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT && action != null) action.invoke()
            true
        }

    private fun setEditorActions(
        onCardEditDone: (() -> Unit)? = null,
        onExpirationDateEditDone: (() -> Unit)? = null,
        onCvvEditDone: (() -> Unit)? = null,
    ) {
        cardNumberInput.binding.ypayPanInputText
            .setOnEditorActionListener(createNextActionListener(onCardEditDone))

        cardExpirationDateInput.binding.ypayExpirationDateInputText
            .setOnEditorActionListener(createNextActionListener(onExpirationDateEditDone))

        cardCvvInput.binding.ypayCvnInputText
            .setOnEditorActionListener(createNextActionListener(onCvvEditDone))
    }

    private companion object {

        /**
         * Time interval (in ms) used to prevent double-click on NFC button.
         */
        const val NFC_BUTTON_CLICK_AWAIT_IN_MILLIS = 1000L
    }
}
