package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils

import com.yandex.pay.base.presentation.views.cardbinding.contract.ExpiryDate
import com.yandex.pay.core.di.scopes.FragmentScope
import javax.inject.Inject

/**
 * Reads an MM/YY field. Anything short of two month and two year digits is [ExpiryDate.Empty].
 */
@FragmentScope
internal class ExpirationDateParser @Inject constructor() {

    fun parseExpiryDate(input: String): ExpiryDate {
        val digits = input.filter { it.isDigit() }
        if (digits.length != 4) return ExpiryDate.Empty
        return ExpiryDate.NonEmpty(
            month = digits.substring(0, 2).toInt(),
            year = digits.substring(2, 4).toInt(),
        )
    }
}
