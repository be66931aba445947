package ru.welnonix.domain.model.payment

/**
 * A saved or offered way to pay: bank card, bonus card, wallet.
 */
typealias PaymentMethod = IPaymentMethod
