/*
 * A custom promocode input field built from an inflated layout with an EditText, a clear icon, an
 * error label and an ellipsis marker. Text and focus changes decide whether the clear icon shows
 * and how much end padding the EditText gets. Text changes and scrolling check whether the text up
 * to the cursor overflows the visible width, which toggles the ellipsis marker and the start
 * padding. A TextWatcher records the cursor position before each edit, so the cursor can be put
 * back after it.
 */
package ru.welnonix.common.ui.button.promocode

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.dpToPxRounded
import ru.welnonix.util.extension.setOnTextChanged as setOnTextChangedListener
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.databinding.ViewPromocodeInputFieldBinding
import ru.welnonix.util.extension.setOnClickListenerWithDebounce

class PromocodeInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val END_PADDING_DP = 34
        const val START_PADDING_DP = 12
    }

    /**
     * The layout is inflated with this view as parent, so its child views sit directly inside this
     * ConstraintLayout.
     */
    private val binding: ViewPromocodeInputFieldBinding by viewBinding(vbFactory = { _: ViewGroup ->
        ViewPromocodeInputFieldBinding.inflate(LayoutInflater.from(context), this)
    })

    private var onFocusChanged: ((Boolean) -> Unit)? = null

    /**
     * -1 means no cursor position has been recorded yet; updateSelection then moves the cursor to
     * the end of the text.
     */
    private var lastSelection = -1

    /**
     * The getter reads the EditText directly, so the backing field is written but never read. The
     * setter fires the text-change handling, which moves the cursor.
     */
    var promocodeText: String = ""
        get() = binding.inputEt.text.toString()
        set(value) {
            field = value
            binding.inputEt.setText(value)
        }

    var errorText: String = ""
        set(value) {
            field = value
            binding.errorTv.text = value
            // INVISIBLE rather than GONE, so the label keeps its space even when it is empty.
            binding.errorTv.visibility = if (value.isEmpty()) {
                INVISIBLE
            } else {
                VISIBLE
            }
            // Unlike setClearButtonVisibility, this ignores focus and leaves the padding
            // unchanged. The icon shows only when both the text and the error are non-empty.
            binding.clearInputIv.visibility =
                if (binding.inputEt.text.isNotEmpty() && errorText.isNotEmpty()) {
                    VISIBLE
                } else {
                    GONE
                }
        }

    val editText: EditText
        get() = binding.inputEt

    init {
        initListeners()
        initTextObservers()
    }

    private fun initListeners() {
        binding.inputEt.setOnFocusChangeListener { _, focused ->
            setClearButtonVisibility()
            // The callback stored by setOnFocusChangeListener runs after the clear icon has been
            // refreshed.
            onFocusChanged?.invoke(focused)
        }
        // Horizontal scrolling changes which text is visible, so the overflow check runs again.
        binding.inputEt.setOnScrollChangeListener { _, _, _, _, _ -> showEllipsizeIfNeeded() }
    }

    private fun initTextObservers() {
        with(binding.inputEt) {
            addTextChangedListener(
                object : TextWatcher {

                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // Records the cursor before the edit. For example, with the cursor at 3,
                        // replacing the text keeps the cursor at 3 if the field is focused and the
                        // new text has at least 3 characters.
                        lastSelection = selectionEnd
                    }

                    override fun afterTextChanged(s: Editable?) = Unit
                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
                }
            )
            // The clear icon runs first because it sets paddingEnd, which showEllipsizeIfNeeded
            // then reads.
            setOnTextChangedListener {
                setClearButtonVisibility()
                showEllipsizeIfNeeded()
                updateSelection()
            }
        }
    }

    private fun measureText(input: String): Int =
        binding.inputEt.paint.measureText(input).toInt()

    private fun setClearButtonVisibility() {
        val isFieldFocused = binding.inputEt.isFocused
        // The clear icon needs both focus and text. When shown, 34dp of end padding keeps the text
        // from running under the icon; otherwise the end padding is 0.
        val shouldShowButton = isFieldFocused && binding.inputEt.text.isNotEmpty()
        binding.clearInputIv.visibility = if (shouldShowButton) VISIBLE else GONE
        binding.inputEt.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                if (shouldShowButton) END_PADDING_DP.dpToPxRounded() else 0,
                paddingBottom,
            )
        }
    }

    private fun showEllipsizeIfNeeded() {
        val text = binding.inputEt.text
        val end = binding.inputEt.selectionEnd
        // Only the text before the cursor is measured. For example, with a width of 300px and
        // paddingEnd of 100px, the marker shows once that prefix is wider than 200px.
        val textToMeasure = text.subSequence(0, end).toString()
        val isContentTruncated = measureText(textToMeasure) >
                binding.inputEt.width - binding.inputEt.paddingEnd
        binding.ellipsizeTv.visibility = if (isContentTruncated) VISIBLE else GONE
        binding.inputEt.apply {
            setPadding(
                if (isContentTruncated) START_PADDING_DP.dpToPxRounded() else 0,
                paddingTop,
                paddingRight,
                paddingBottom
            )
        }
    }

    private fun updateSelection() {
        binding.inputEt.apply {
            // If the text shrank below the recorded position, the cursor goes to the end. For
            // example, a recorded position of 5 with a new length of 3 gives 3. An unfocused
            // field, such as one set through promocodeText, also goes to the end.
            val newSelection = if (lastSelection != -1 && isFocused && lastSelection <= length()) {
                lastSelection
            } else {
                length()
            }
            setSelection(newSelection)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the inner EditText is enabled or disabled; super is not called, so the container
        // keeps its own state.
        binding.inputEt.isEnabled = enabled
    }

    fun setOnClearButtonClickListener(action: () -> Unit) {
        binding.clearInputIv.setOnClickListenerWithDebounce { action() }
    }

    fun setOnEditorActionListener(action: () -> Unit) {
        // Returns true for every action, so each editor action is consumed whatever its action id.
        binding.inputEt.setOnEditorActionListener { _, _, _ ->
            action()
            true
        }
    }

    fun setOnFocusChangeListener(action: (Boolean) -> Unit) {
        // This is an overload taking a Kotlin function, and only one callback is kept: each call
        // replaces the last. It fires on focus changes of the inner EditText.
        onFocusChanged = action
    }
}
