package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators

import javax.inject.Inject

/**
 * The number has as many digits as its payment system issues.
 */
internal class NumberLengthValidator @Inject constructor() {

    fun validate(digits: String, allowedLengths: IntRange): Boolean = digits.length in allowedLengths
}
