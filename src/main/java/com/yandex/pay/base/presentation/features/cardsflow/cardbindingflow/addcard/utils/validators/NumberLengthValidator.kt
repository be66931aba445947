package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators

import com.yandex.pay.core.di.scopes.FragmentScope
import javax.inject.Inject

/**
 * The number has as many digits as its payment system issues.
 */
@FragmentScope
internal class NumberLengthValidator @Inject constructor() {

    fun validate(digits: String, allowedLengths: IntRange): Boolean = digits.length in allowedLengths
}
