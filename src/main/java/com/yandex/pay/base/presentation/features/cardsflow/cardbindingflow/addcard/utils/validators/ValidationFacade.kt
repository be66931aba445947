/*
 * Puts the single-purpose validators behind methods that take the form's value types. The number
 * and CVV checks get the network or allowed lengths from the card number through
 * CardNetworkWithPatternChecker before they delegate.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNetworkWithPatternChecker
import com.yandex.pay.base.presentation.views.cardbinding.contract.CardNumber
import com.yandex.pay.base.presentation.views.cardbinding.contract.Cvv
import com.yandex.pay.base.presentation.views.cardbinding.contract.ExpiryDate
import javax.inject.Inject

/**
 * All checks of the card form in one place.
 */
internal class ValidationFacade @Inject constructor(
    private val cardNetworkChecker: CardNetworkWithPatternChecker,
    private val numberLengthValidator: NumberLengthValidator,
    private val luhnValidator: LuhnValidator,
    private val expiryDateNonEmptyValidator: ExpiryDateNonEmptyValidator,
    private val expiryDateValidator: ExpiryDateValidator,
    private val cvvLengthValidator: CvvLengthValidator,
) {

    /**
     * A complete number of its payment system's length with a correct check digit.
     */
    fun validateCardNumber(cardNumber: CardNumber): Boolean =
        validateCardNumberLength(cardNumber) && luhnValidator.validate(cardNumber.digits())

    /**
     * Spaces are dropped before counting. For example, "3782 822463 10005" has 15 digits and an
     * Amex prefix, whose only allowed length is 15, so it passes, while 16 digits would fail.
     */
    fun validateCardNumberLength(cardNumber: CardNumber): Boolean =
        numberLengthValidator.validate(cardNumber.digits(), cardNetworkChecker.getAllowedLengths(cardNumber.value))

    /**
     * This is also false for an Empty date, because ExpiryDateValidator checks for NonEmpty first.
     */
    fun validateExpiryDate(expiryDate: ExpiryDate): Boolean = expiryDateValidator.validate(expiryDate)

    fun validateExpiryNonEmpty(expiryDate: ExpiryDate): Boolean = expiryDateNonEmptyValidator.validate(expiryDate)

    /**
     * The length depends on the payment system of the card number.
     */
    fun validateCvv(cvv: Cvv, cardNumber: CardNumber): Boolean =
        cvvLengthValidator.validate(cvv.value, cardNetworkChecker.getCardNetwork(cardNumber))

    /**
     * Keeps only the digits, so grouped input such as "4111 1111" reaches the validators as plain
     * digits.
     */
    private fun CardNumber.digits(): String = value.filter { it.isDigit() }
}
