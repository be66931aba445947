/*
 * A phone input field that formats digits through a mask with ten digit slots (3, 3, 2 and 2).
 * When focus is lost it checks the length of rawValue and marks the field Filled, marks it Error,
 * or clears the text and the end icon.
 */
package ru.welnonix.common.ui.custom_view.edit.redesign.phone

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import mask.PhoneMask
import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField
import ru.welnonix.common.ui.custom_view.edit.redesign.common.data.TextInputFieldState

class PhoneTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : TextInputField(
    context = context,
    attrs = attrs
) {

    init {
        inputType = InputType.TYPE_CLASS_PHONE
        val phoneMask = PhoneMask(
            pattern = "([000]) [000]-[00]-[00]",
            editText = editText
        )
        setUpMask(
            phoneMask = phoneMask
        )
    }

    override fun reactOnFocusChanges(hasFocus: Boolean, animateFocusChange: Boolean) {
        super.reactOnFocusChanges(hasFocus, animateFocusChange)
        if (!hasFocus) {
            // Example: 7 characters fall in 1 until 10 and set Error, exactly 10 sets Filled, and
            // 0 or more than 10 goes to the else branch and clears the field.
            when (rawValue.length) {
                in 1 until PHONE_LENGTH -> {
                    state = TextInputFieldState.Error
                }
                PHONE_LENGTH -> {
                    state = TextInputFieldState.Filled
                }
                else -> {
                    setEndImageButtonIcon(null)
                    clearText()
                }
            }
        }
    }

    companion object {
        /**
         * Equals the number of digit slots in the mask pattern.
         */
        private const val PHONE_LENGTH = 10
    }
}
