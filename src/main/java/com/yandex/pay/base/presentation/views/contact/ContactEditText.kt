/*
 * Wraps an inflated input layout and switches it between two ConstraintSet arrangements, depending
 * on whether the field holds text. It shows a clear button only while the field has text and
 * focus, and shows an error line when the state carries one. Callers push an EditTextState through
 * update, which syncs the EditText, stores the state and redraws. Focus changes replay the stored
 * state. Typing is reported only through fieldHandler and never written into state, so the caller
 * must call update again for the layout to follow the new text. Input type and hint are read once
 * from XML attributes during init.
 */
package com.yandex.pay.base.presentation.views.contact

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import androidx.transition.Transition
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayViewContactFieldInputEmptyBinding
import com.yandex.pay.base.utils.defaultPhoneMask
import com.yandex.pay.base.utils.setAccessibilityNodeClassInfo
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.core.design.extensions.hide
import com.yandex.pay.core.design.extensions.show
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

public class ContactEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Mirrors the inner EditText's focus; only the focus listener writes it, and handleTextChanges
     * reads it to decide on the clear button.
     */
    private var hasFocus: Boolean = false
    private val binding: YpayViewContactFieldInputEmptyBinding =
        YpayViewContactFieldInputEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Cloned from the same layout the binding inflates, so applying it returns the children to
     * their initial positions.
     */
    private val emptyStateConstraintSet = ConstraintSet().apply {
        clone(context, R.layout.ypay_view_contact_field_input_empty)
    }
    private val notEmptyStateConstraintSet = ConstraintSet().apply {
        clone(context, R.layout.ypay_view_contact_field_input_not_empty)
    }

    /**
     * Starts as empty and valid, so a focus change before any update call lays the view out as
     * empty.
     */
    private var state: EditTextState = EditTextState(text = "")

    /**
     * Input type setting from Attributes.
     */
    public enum class EditTextInputType {
        TEXT, PHONE, EMAIL
    }

    /**
     * Current input from UI
     */
    public var fieldHandler: ((input: String) -> Unit)? = null

    /**
     * Action in keyboard that should be used.
     */
    public var isDoneAction: Boolean = false
        set(value) {
            field = value
            // IME_FLAG_NO_EXTRACT_UI is kept in both branches; only the action differs, Done
            // versus Next.
            if (value) {
                binding.ypayInputText.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or
                        EditorInfo.IME_ACTION_DONE
            } else {
                binding.ypayInputText.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or
                        EditorInfo.IME_ACTION_NEXT
            }
        }

    public sealed interface ErrorState {
        public object Valid : ErrorState
        public data class Error(val description: String) : ErrorState
    }

    /**
     * State for consistent update of view.
     */
    public data class EditTextState(
        val text: String,
        val errorState: ErrorState = ErrorState.Valid,
    )

    /**
     * Setter for state.
     */
    public fun update(state: EditTextState) {
        /**
         * Skipping equal text avoids setText, which would fire the TextWatcher and call
         * fieldHandler again; that could loop if the handler itself calls update.
         */
        if (state.text != binding.ypayInputText.text.toString()) {
            binding.ypayInputText.setText(state.text)
        }

        this.state = state
        /**
         * Redraws from the new state even when the text was unchanged, so error-only updates still
         * take effect.
         */
        handleTextChanges(state.text, state.errorState)
    }

    /**
     * Runs after the binding and constraint sets above are created, which every setup method here
     * uses.
     */
    init {
        setupInputType(attrs)
        setupHint(attrs)
        setupViews()
    }

    private fun extractInputType(attrs: AttributeSet?): EditTextInputType {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            DesignResources.styleable.ContactEditText,
            0,
            0
        )
        val inputTypeValue: Int = try {
            typedArray.getInt(DesignResources.styleable.ContactEditText_inputType, 0)
        } finally {
            typedArray.recycle()
        }
        // The attribute is taken as an enum ordinal: 1 gives PHONE, 2 gives EMAIL, and a missing
        // attribute (0) or an unknown value such as 7 gives TEXT.
        return EditTextInputType.values().getOrNull(inputTypeValue) ?: EditTextInputType.TEXT
    }

    /**
     * Text decides the layout and hint size, while text plus focus decides the clear button; for
     * example "abc" while unfocused gives the not-empty layout with the clear button hidden.
     */
    private fun handleTextChanges(text: String, errorState: ErrorState) {
        if (text.isNotEmpty()) {
            setupNotFocusedMode()
        } else {
            setupFocusedMode()
        }
        if (text.isNotEmpty() && hasFocus) {
            setupNotEmptyMode()
        } else {
            setupEmptyMode()
        }
        setupErrorState(errorState)
        val transition: Transition = AutoTransition()
        transition.duration = LAYOUT_UPDATE_ANIMATION_DURATION
        TransitionManager.beginDelayedTransition(binding.contentRoot, transition)
    }

    private fun setFocused() {
        binding.ypayInputText.requestFocus()
        // Puts the cursor after any existing text instead of at the start.
        binding.ypayInputText.setSelection(binding.ypayInputText.text.length)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.ypayInputText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun setupEmptyMode() {
        binding.ypayClearIndicator.hide()
    }

    /**
     * Both branches set all three of visibility, hint color and error text, so switching states
     * never leaves stale values behind.
     */
    private fun setupErrorState(errorState: ErrorState) {
        when (errorState) {
            is ErrorState.Error -> {
                binding.ypayInputError.show()
                binding.ypayInputHint
                    .setTextColor(context.getColor(DesignResources.color.ypay_text_negative))
                binding.ypayInputError.text = errorState.description
            }

            is ErrorState.Valid -> {
                binding.ypayInputError.hide()
                binding.ypayInputHint
                    .setTextColor(context.getColor(DesignResources.color.ypay_text_secondary))
                binding.ypayInputError.text = ""
            }
        }
    }

    private fun setupFocusedMode() {
        // Reached when the text is empty: restores the empty-layout constraints and the larger M
        // hint appearance.
        emptyStateConstraintSet.applyTo(binding.root)
        TextViewCompat.setTextAppearance(
            binding.ypayInputHint,
            DesignResources.style.YPayTextAppearance_Text_M_Secondary
        )
    }

    private fun setupHint(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            DesignResources.styleable.ContactEditText,
            0,
            0
        )
        val hint: String? = try {
            typedArray.getString(DesignResources.styleable.ContactEditText_hint)
        } finally {
            typedArray.recycle()
        }
        // A missing hint attribute becomes an empty string for both the visible text and the
        // content description.
        binding.ypayInputHint.text = hint ?: ""
        binding.ypayInputHint.contentDescription = hint ?: ""
    }

    private fun setupInputType(attrs: AttributeSet?) {
        val inputType: EditTextInputType = extractInputType(attrs)
        when (inputType) {
            EditTextInputType.TEXT -> {
                binding.ypayInputText.inputType = InputType.TYPE_CLASS_TEXT
            }

            EditTextInputType.PHONE -> {
                binding.ypayInputText.inputType = InputType.TYPE_CLASS_PHONE
                // The mask watcher is installed here, before setupViews adds the watcher that
                // feeds fieldHandler.
                MaskFormatWatcher(defaultPhoneMask()).installOn(binding.ypayInputText)
            }

            EditTextInputType.EMAIL -> {
                binding.ypayInputText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
        }
    }

    private fun setupNotEmptyMode() {
        binding.ypayClearIndicator.show()
    }

    private fun setupNotFocusedMode() {
        // Reached when the text is non-empty: applies the not-empty constraints and shrinks the
        // hint to the S appearance.
        notEmptyStateConstraintSet.applyTo(binding.root)
        TextViewCompat.setTextAppearance(
            binding.ypayInputHint,
            DesignResources.style.YPayTextAppearance_Text_S_Secondary
        )
    }

    private fun setupViews() {
        binding.root.setOnClickListener {
            setFocused()
        }
        binding.ypayClearIndicator.setOnClickListener {
            // Clearing goes through the TextWatcher, so fieldHandler receives an empty string, but
            // the layout changes only once the caller calls update.
            binding.ypayInputText.setText("")
        }
        binding.ypayInputHint.setOnClickListener { setFocused() }
        // The hint still forwards taps to setFocused, but accessibility services are not offered
        // it as a clickable control.
        binding.ypayInputHint.setAccessibilityNodeClassInfo {
            it.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            it.isClickable = false
        }

        // Records focus first, because update reads hasFocus.
        binding.ypayInputText.setOnFocusChangeListener { _, hasFocus ->
            this.hasFocus = hasFocus
            // Replays the stored state, so if the stored text differs from what is shown, the
            // field is set back to the stored text.
            update(state)
        }

        binding.ypayInputText.clearAnimation()
        // Matches the default isDoneAction = false until that property is assigned.
        binding.ypayInputText.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or
                EditorInfo.IME_ACTION_NEXT
        binding.ypayInputText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(editable: Editable?) {
                    // Fires for programmatic changes too, including setText from update and the
                    // clear button.
                    fieldHandler?.invoke(editable.toString())
                }
            }
        )
    }

    private companion object {
        /**
         * Duration in milliseconds given to the AutoTransition built in handleTextChanges.
         */
        private const val LAYOUT_UPDATE_ANIMATION_DURATION = 150L
    }
}
