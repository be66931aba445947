/*
 * Accepts a string only if Joda-Time can parse it with the dd.MM.yyyy pattern. Any exception
 * counts as invalid.
 */
package app.validation

import validation.ValidationRule
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class DateValidator(private val description: Any?) : ValidationRule<String> {
    override fun validate(testSubject: String): Boolean = isValidDate(testSubject)
    override val errorDescription: Any? get() = description

    fun isValidDate(testSubject: String): Boolean {
        return try {
            // Out-of-range fields throw. For example, 31.02.2020 and 01.13.2020 both return false.
            DateTime.parse(testSubject, DateTimeFormat.forPattern("dd.MM.yyyy"))
            true
        } catch (e: Exception) {
            false
        }
    }
}
