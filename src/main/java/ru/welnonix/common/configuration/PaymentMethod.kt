/*
 * Ties each payment method to its server string; getBy returns the entry whose serverName equals
 * the argument, or null when nothing matches, null input included.
 */
package ru.welnonix.common.configuration

enum class PaymentMethod(val serverName: String) {
    SAMSUNG_PAY("samsung_pay"),
    GOOGLE_PAY("google_pay"),
    SBERBANK_SYROVEL("sberbank_syrovel"),
    CARD("card"),
    TALDAVEL("taldavel"),
    SBP("sbp"),
    YANDEX_PAY("ya_pay"),
    TINKOFF("tinkoff"),
    SBERBANK("sberbank");
    companion object {
        fun getBy(serverName: String?): PaymentMethod? {
            return entries.firstOrNull {
                it.serverName == serverName
            }
        }
    }
}
