/*
 * Maps payment methods to the string identifiers the server uses, and getBy turns a server string
 * back into a constant.
 */
package ru.welnonix.common.configuration.configuration_impl

enum class PaymentMethodConfig(val serverName: String) {
    SAMSUNG_PAY("samsung_pay"),
    GOOGLE_PAY("google_pay"),
    SBERBANK_SYROVEL("sberbank_syrovel"),
    CARD("card"),
    VTB_MULTIBONUS("vtb_multi_bonus"),
    TALDAVEL("taldavel");

    companion object {
        /**
         * A linear, exact and case-sensitive search, so an unknown or differently cased name such
         * as "Card" returns null.
         */
        fun getBy(serverName: String): PaymentMethodConfig? {
            PaymentMethodConfig.values().forEach {
                if (it.serverName == serverName) {
                    return it
                }
            }
            return null
        }
    }
}
