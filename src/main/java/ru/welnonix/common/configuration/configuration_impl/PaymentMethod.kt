/*
 * Maps each payment method to the exact string the server uses for it, and looks methods up by
 * that string.
 */
package ru.welnonix.common.configuration.configuration_impl

enum class PaymentMethod(val serverName: String) {
    SAMSUNG_PAY("samsung_pay"),
    GOOGLE_PAY("google_pay"),
    SBERBANK_SYROVEL("sberbank_syrovel"),
    CARD("card"),
    VTB_MULTIBONUS("vtb_multi_bonus"),
    TALDAVEL("taldavel"),
    SBP("sbp");

    companion object {
        /**
         * Scans every constant with an exact, case-sensitive compare, so "card" gives CARD but
         * "CARD" or any unknown string gives null.
         */
        fun getBy(serverName: String): PaymentMethod? {
            for (paymentMethod in values()) {
                if (paymentMethod.serverName == serverName) return paymentMethod
            }
            return null
        }
    }
}
