package ru.welnonix.domain.model.payment.sberbank

/**
 * Getter with no backing field that always returns false.
 */
internal val useDev: Boolean get() {
    return false
}

/**
 * A merchant account with the Sberbank acquiring: the INN of the legal entity it belongs to and
 * the merchant login its payments are registered under.
 */
enum class SberbankClient(val inn: String, val merchantLogin: String) {
    BURGER_RUS(
        inn = "YOUR_SBERBANK_BURGER_RUS_INN",
        merchantLogin = "YOUR_SBERBANK_MERCHANT_LOGIN",
    );

    companion object {
        /**
         * The account of the legal entity with this INN; an unknown INN is paid through BURGER_RUS.
         */
        @JvmStatic
        fun getByInn(inn: String?): SberbankClient = values().firstOrNull { it.inn == inn } ?: BURGER_RUS
    }
}
