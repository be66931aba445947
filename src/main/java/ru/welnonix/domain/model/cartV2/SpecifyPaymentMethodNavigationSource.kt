/*
 * Enumerates where navigation to payment-method selection started, plus an UNKNOWN value.
 */
package ru.welnonix.domain.model.cartV2

enum class SpecifyPaymentMethodNavigationSource {
    SPECIFY_PAYMENT_METHOD_BLOCK,
    YANDEX_PAY_BLOCK,
    PAY_BUTTON,
    UNKNOWN,
}
