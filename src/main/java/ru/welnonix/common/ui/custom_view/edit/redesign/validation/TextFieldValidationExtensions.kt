/*
 * Returns a copy of a TextFieldUi whose errorRes holds the error of the first rule that fails, or
 * null when the text is empty or every rule passes.
 */
package ru.welnonix.common.ui.custom_view.edit.redesign.validation

import validation.ValidationRule
import app.textfield.TextFieldUi

fun TextFieldUi.validate(rules: List<ValidationRule<String>>): TextFieldUi {
    fun validationError(): Int? {
        return if (text.isNotEmpty()) {
            rules.firstOrNull {
                !it.validate(testSubject = text)
            }?.errorDescription as Int?
        } else {
            null
        }
    }

    return copy(errorRes = validationError())
}
