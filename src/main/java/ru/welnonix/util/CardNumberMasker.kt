package ru.welnonix.util

/**
 * Masks a card number for display by a format: each '?' of the format shows the next of the
 * number's last digits, every other format character is kept as is. "1234|5678" with the
 * separator '|' and the format "*** *** *** ???" gives "*** *** *** 678".
 */
object CardNumberMasker {

    private const val DIGIT_PLACEHOLDER = '?'

    @JvmStatic
    fun mask(cardNumber: String?, separator: Char, format: String): String {
        val digits = cardNumber.orEmpty().replace(separator.toString(), "")
        val shownCount = format.count { it == DIGIT_PLACEHOLDER }
        val shown = digits.takeLast(shownCount).padStart(shownCount, '*')
        var next = 0
        return buildString {
            format.forEach { char ->
                if (char == DIGIT_PLACEHOLDER) append(shown[next++]) else append(char)
            }
        }
    }
}
