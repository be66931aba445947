/*
 * Input validators, mostly whole-string regex matches. Several patterns are read from string
 * resources, so those calls need a Context. A card number passes only when it has at least
 * BANKCARD_LENGTH characters and a Luhn sum divisible by 10.
 */
package ru.welnonix.util

import android.content.Context
import java.util.regex.Matcher
import java.util.regex.Pattern
import ru.welnonix.R

object ValidateUtil {

    /**
     * This is mutable, so changing it changes the minimum length that validateBankCardNumber
     * accepts.
     */
    var BANKCARD_LENGTH: Byte = 13

    fun getBkCardPasswordMatcher(context: Context): String = context.getString(R.string.bk_card_password_regex)

    /**
     * Accepts an unsigned integer or decimal such as "12.5"; "", "-1" and "1." fail.
     */
    fun isOnlyDigits(string: String): Boolean = string.matches(Regex("\\d+(?:\\.\\d+)?"))

    fun validateAddress(address: String): Boolean = address.matches(Regex("^[а-яА-Яё\u04010-9- ]+$"))


    fun getCurrencySymbolPosition(context: Context, text: String): Int {
        var rubPosition = -1

        val pattern: Pattern = Pattern.compile(context.getString(R.string.withRub_matcher))
        val matcher: Matcher = pattern.matcher(text)

        // The loop keeps going so the start of the last match wins; the result is -1 when nothing
        // matches.
        while (matcher.find()) rubPosition = matcher.start()

        return rubPosition
    }

    fun validateBirthDay(birthDay: String): Boolean {
        return true
    }

    fun validateBankCardNumber(number: String): Boolean {
        return number.length >= BANKCARD_LENGTH && luhn(number)
    }

    /**
     * Doubles every second digit counted from the right and subtracts 9 from any product above
     * 9. Example: "4242424242424242" gives 8+2 per pair, 80 in total, so it is valid.
     */
    private fun luhn(cardNumber: String): Boolean {
        var sum = 0
        for (i in 0 until cardNumber.length) {
            val digit = cardNumber[i] - '0'
            // Parity is counted from the right end. For "79", i=0 gives length-i=2, so 7 is
            // doubled to 14, which then becomes 14-9=5.
            val weight = if ((cardNumber.length - i) % 2 == 0) 2 else 1
            val checkWeight = digit * weight
            val checkDigit = if (checkWeight > 9) checkWeight - 9 else checkWeight
            sum += checkDigit
        }
        // The Luhn checksum is valid when the sum is a multiple of 10
        return sum % 10 == 0
    }


    /**
     * A null or empty email counts as valid; only non-empty values are checked against the
     * pattern.
     */
    fun validateEmail(context: Context, email: String?): Boolean = email.isNullOrEmpty() || email.matches(Regex(getEmailMatcher(context)))

    fun validateName(context: Context, name: String?): Boolean = ModelUtil.nullToEmpty(name).matches(Regex(getNameMatcher(context)))

    fun validatePhone(context: Context, phone: String): Boolean = phone.matches(Regex(getPhoneMatcher(context)))

    fun getEmailMatcher(context: Context): String = context.getString(R.string.setting_email_regex)
    fun getNameMatcher(context: Context): String = context.getString(R.string.setting_name_regex)
    fun getPhoneMatcher(context: Context): String = context.getString(R.string.setting_phone_regex)

}
