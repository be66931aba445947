package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import android.text.Editable
import com.yandex.pay.core.di.scopes.FragmentScope
import javax.inject.Inject

/**
 * Keeps the expiry date field in the MM/YY form while it is typed.
 */
@FragmentScope
internal class ExpirationDateFormatter @Inject constructor() {

    /**
     * A first digit above 1 can only start a one-digit month, so "5" becomes "05/". The slash is
     * added after the month only when a digit was typed, so deleting the slash is not undone.
     */
    fun formatContent(editable: Editable, changeWasAddition: Boolean) {
        val digits = editable.filter { it.isDigit() }.take(MAX_DIGITS).toString()
        var formatted = when {
            digits.length == 1 && digits[0] > '1' -> "0$digits"
            else -> digits
        }
        formatted = when {
            formatted.length > 2 -> formatted.substring(0, 2) + SEPARATOR + formatted.substring(2)
            formatted.length == 2 && changeWasAddition -> formatted + SEPARATOR
            else -> formatted
        }
        if (formatted != editable.toString()) {
            editable.replace(0, editable.length, formatted)
        }
    }

    private companion object {
        const val MAX_DIGITS = 4
        const val SEPARATOR = "/"
    }
}
