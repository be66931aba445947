package analytics.screen

import ru.welnonix.common.configuration.PaymentMethod

/**
 * Payment method as analytics reports it (sent under "payment_type"). Card providers are all
 * reported as BANK_CARD.
 */
enum class PaymentMethodType2(val key: String) {
    BANK_CARD("bank_card"),
    SBP("sbp"),
    YANDEX_PAY("yandex_pay"),
    SAMSUNG_PAY("samsung_pay"),
    GOOGLE_PAY("google_pay"),
    SBER_SYROVEL("sber_syrovel"),
    TALDAVEL("taldavel"),
    UNDEFINED("undefined")
}

/**
 * A missing method is UNDEFINED.
 */
fun PaymentMethod?.toPaymentType(): PaymentMethodType2 = when (this) {
    PaymentMethod.CARD,
    PaymentMethod.SBERBANK,
    PaymentMethod.TINKOFF -> PaymentMethodType2.BANK_CARD
    PaymentMethod.SBP -> PaymentMethodType2.SBP
    PaymentMethod.YANDEX_PAY -> PaymentMethodType2.YANDEX_PAY
    PaymentMethod.SAMSUNG_PAY -> PaymentMethodType2.SAMSUNG_PAY
    PaymentMethod.GOOGLE_PAY -> PaymentMethodType2.GOOGLE_PAY
    PaymentMethod.SBERBANK_SYROVEL -> PaymentMethodType2.SBER_SYROVEL
    PaymentMethod.TALDAVEL,
    null -> PaymentMethodType2.UNDEFINED
}
