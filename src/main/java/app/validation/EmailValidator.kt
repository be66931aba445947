/*
 * Checks emails against Android's Patterns.EMAIL_ADDRESS, turned into a Regex once per instance.
 * matches needs the whole string to fit, so surrounding spaces fail.
 */
package app.validation

import android.util.Patterns
import validation.ValidationRule

class EmailValidator(private val description: Any?) : ValidationRule<String> {
    override fun validate(testSubject: String): Boolean = isValidEmail(testSubject)
    override val errorDescription: Any? get() = description

    private val emailRegex = Patterns.EMAIL_ADDRESS.toRegex()

    fun isValidEmail(testSubject: String) = testSubject.matches(emailRegex)
}
