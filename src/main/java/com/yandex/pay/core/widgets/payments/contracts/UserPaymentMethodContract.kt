package com.yandex.pay.core.widgets.payments.contracts

/**
 * A saved payment method of the user, a card or an SBP token, shown in both the list and the
 * carousel.
 */
internal interface UserPaymentMethodContract : BasePaymentContract, CarouselContract
