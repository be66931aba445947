package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators

import com.yandex.pay.base.presentation.views.cardbinding.contract.ExpiryDate
import java.util.Calendar
import javax.inject.Inject

/**
 * The month is a real month, the card has not expired (it is valid through the end of its month)
 * and the date is not further ahead than cards are issued for.
 */
internal class ExpiryDateValidator @Inject constructor() {

    fun validate(expiryDate: ExpiryDate): Boolean {
        if (expiryDate !is ExpiryDate.NonEmpty) return false
        if (expiryDate.month !in 1..12) return false
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR) % 100
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val monthsAhead = (expiryDate.year - currentYear) * 12 + (expiryDate.month - currentMonth)
        return monthsAhead in 0..MAX_YEARS_AHEAD * 12
    }

    private companion object {
        const val MAX_YEARS_AHEAD = 20
    }
}
