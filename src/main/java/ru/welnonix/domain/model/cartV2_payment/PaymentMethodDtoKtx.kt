/*
 * Read-only helpers over a nullable PaymentMethodDto. Card values come through sberbankBankCard,
 * which is non-null only for an added card holding a SberbankBankCard. The flag helpers read
 * SberSyrovel fields. Null and other variants yield null, 0 or false.
 */
package ru.welnonix.domain.model.cartV2_payment

import ru.welnonix.domain.model.payment.sberbank.SberbankBankCard

val PaymentMethodDto?.sberbankBankCard: SberbankBankCard? get() {
    val card = (this as? PaymentMethodDto.Card.Added)?.card
    return card as? SberbankBankCard
}

val PaymentMethodDto?.sberSyrovelBalance get() = this.sberbankBankCard?.bonusBalance ?: 0L

/**
 * == true turns the null from a missing card into false.
 */
val PaymentMethodDto?.hasSberSyrovel get() = sberbankBankCard?.let { it.bonusBalance > 0 } == true

val PaymentMethodDto?.isSberbankCard get() = sberbankBankCard != null

fun PaymentMethodDto?.isMinOrderPriceReached(): Boolean {
    return (this as? PaymentMethodDto.SberSyrovel)?.isMinOrderPriceReached == true
}

fun PaymentMethodDto?.isPromocodeApplied(): Boolean {
    return (this as? PaymentMethodDto.SberSyrovel)?.isPromocodeApplied == true
}

/**
 * True only for SberSyrovel with the minimum price reached and no promocode; null gives false.
 */
fun PaymentMethodDto?.isAllowUseSberSyrovel(): Boolean {
    return (this as? PaymentMethodDto.SberSyrovel)?.let {
        it.isMinOrderPriceReached && !it.isPromocodeApplied
    } == true
}
