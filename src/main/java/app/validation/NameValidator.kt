/*
 * Checks name strings against one precompiled regex shared by all instances, plus a length check
 * on the trimmed input; each instance carries the error description it was given.
 */
package app.validation

import validation.ValidationRule
import java.util.regex.Pattern

class NameValidator(private val description: Any?) : ValidationRule<String> {
    override fun validate(testSubject: String): Boolean = isValidName(testSubject)
    override val errorDescription: Any? get() = description

    fun isValidName(testSubject: String): Boolean {
        // For example, "Anna-Maria" and " Jo " pass, while "A", "" and "Ann2" fail, because the
        // pattern needs a letter or hyphen at each end and allows no digits.
        return namePattern.matcher(testSubject).matches() && (testSubject.trim().length > 1 || testSubject.isEmpty())
    }

    companion object {
        // Latin or Cyrillic letters, whitespace and hyphens, 2 to 62 characters, optionally padded with whitespace.
        private val namePattern =
            Pattern.compile("^\\s*[\u0451\u0401A-Za-z\u0410-\u042f\u0430-\u044f-]([\u0451\u0401A-Za-z\u0410-\u042f\u0430-\u044f\\s-]{0,60})[\u0451\u0401A-Za-z\u0410-\u042f\u0430-\u044f-]\\s*$")
    }
}
