package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators

import com.yandex.pay.core.di.scopes.FragmentScope
import javax.inject.Inject

/**
 * The Luhn check digit of a card number: from the right, every second digit is doubled (minus 9
 * when above 9) and the sum of all digits must end in 0.
 */
@FragmentScope
internal class LuhnValidator @Inject constructor() {

    fun validate(digits: String): Boolean {
        if (digits.isEmpty() || digits.any { !it.isDigit() }) return false
        var sum = 0
        digits.reversed().forEachIndexed { index, char ->
            var digit = char - '0'
            if (index % 2 == 1) {
                digit *= 2
                if (digit > 9) digit -= 9
            }
            sum += digit
        }
        return sum % 10 == 0
    }
}
