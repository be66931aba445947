/*
 * A phone rule that drops every non-digit before running the base check, so "(123) 456-78-90" is
 * checked as "1234567890".
 */
package ru.welnonix.common.ui.custom_view.edit.redesign.validation.rules.impl.phone

class DecoratedPhoneRule<E>(
    override val errorDescription: E? = null
) : PhoneValidationRule(errorDescription) {

    override fun validate(testSubject: String): Boolean {
        val rawNumber = StringBuilder()
        testSubject.forEach {
            if (it.isDigit()) {
                rawNumber.append(it)
            }
        }
        return super.validate(testSubject = rawNumber.toString())
    }
}
