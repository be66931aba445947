/*
 * A base rule that accepts a phone string only when it is exactly ten characters long and the
 * whole string matches the Patterns.PHONE regex. Subclasses can reshape the input before they call
 * this check.
 */
package ru.welnonix.common.ui.custom_view.edit.redesign.validation.rules.impl.phone

import android.util.Patterns
import validation.ValidationRule

abstract class PhoneValidationRule(
    override val errorDescription: Any?
) : ValidationRule<String> {

    protected val phoneRegex = Patterns.PHONE.toRegex()

    override fun validate(testSubject: String): Boolean {
        // matches needs the whole string to fit the regex, not just a part of it, and the length
        // counts every character, separators included.
        return testSubject.length == LENGTH_WITHOUT_COUNTRY_CODE && testSubject.matches(phoneRegex)
    }

    companion object {
        // Длина номера без кода страны
        const val LENGTH_WITHOUT_COUNTRY_CODE = 10
    }
}
