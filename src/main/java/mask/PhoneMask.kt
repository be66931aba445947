package mask

import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener

/**
 * Keeps the text of [editText] in the shape of [pattern] while the user types, for example
 * `([000]) [000]-[00]-[00]`, and holds the digits the user entered.
 */
class PhoneMask(
    pattern: String,
    private val editText: EditText
) {

    private val listener = MaskedTextChangedListener(pattern, editText)

    /** The entered digits without the decoration of the mask. */
    var rawValue: String = ""
        private set

    /** True once every required slot of the mask is filled. */
    var isFilled: Boolean = false
        private set

    init {
        listener.valueListener = object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(
                maskFilled: Boolean,
                extractedValue: String,
                formattedValue: String,
                tailPlaceholder: String
            ) {
                isFilled = maskFilled
                rawValue = extractedValue
            }
        }
        editText.addTextChangedListener(listener)
    }

    /**
     * Puts the fixed start of the mask into an empty field when it gets focus.
     */
    fun onFocusChange(hasFocus: Boolean) {
        listener.onFocusChange(editText, hasFocus)
    }
}
