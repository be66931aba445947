/*
 * Identifies a card's payment system from its number by testing prefixes and regexes in a fixed
 * order, then maps the result to an enum value, a logo drawable or a display name. The three
 * number-based lookups repeat the same ordered checks, so a change to one should be copied to the
 * others. getById maps a stored id back to a type.
 */
package ru.welnonix.domain.model.payment

import ru.welnonix.R

/**
 * id is the numeric code getById looks up; mName is what toString returns.
 */
enum class BankCardType(val id: Int, private val mName: String) {
    UNTYPED(0, "untyped"),
    VISA(1, "visa"),
    VISA_ELECTRON(2, "visa electron"),
    MASTER_CARD(3, "mastercard"),
    MAESTRO(4, "maestro"),
    MIR(5, "mir"),
    UNION_PAY(6, "union pay");

    companion object {

        /**
         * The MasterCard and Visa patterns accept spaces, '*' and '|' after the prefix, so masked
         * input such as "4111 **** **** 1111" still matches. The Visa Electron and UnionPay
         * patterns accept digits only, with fixed lengths of 16 and 16 to 19.
         */
        private val REGEX_MASTER_CARD = Regex("^5[1-5][0-9 *|]*")
        private val REGEX_VISA = Regex("^4[0-9 *|]+")
        private val REGEX_MAESTRO = Regex("^(5018|5020|5038|6020|6304|6703|6759|676[1-3])\\d*")
        private val REGEX_VISA_ELECTRON = Regex("^((4026|4405|4508|4844|4913|4917)\\d{12}|417500\\d{10})$")
        private val REGEX_UNION_PAY = Regex("^(62[0-9]{14,17})$")

        /**
         * Returns 0 when no check matches, which Android treats as no resource.
         */
        fun getLogoByCardNumber(number: String): Int {
            return when {
                number.startsWith('6') -> R.drawable.ic_bank_logo_maestro_v8
                REGEX_VISA_ELECTRON.matches(number) -> R.drawable.ic_bank_logo_visa_v8
                REGEX_MAESTRO.matches(number) -> R.drawable.ic_bank_logo_maestro_v8
                REGEX_MASTER_CARD.matches(number) -> R.drawable.ic_bank_logo_mastercard_v8
                REGEX_VISA.matches(number) -> R.drawable.ic_bank_logo_visa_v8
                number.startsWith("220") -> R.drawable.ic_bank_logo_mir_v8
                REGEX_UNION_PAY.matches(number) -> R.drawable.ic_bank_logo_union_pay_v8
                else -> 0
            }
        }

        /**
         * Visa Electron is checked before Visa because a number such as 4026 followed by 12 digits
         * also matches the broader Visa pattern, and the first match wins.
         */
        fun getByCardNumber(number: String): BankCardType {
            return when {
                number.startsWith('6') -> MAESTRO
                REGEX_VISA_ELECTRON.matches(number) -> VISA_ELECTRON
                REGEX_MAESTRO.matches(number) -> MAESTRO
                REGEX_MASTER_CARD.matches(number) -> MASTER_CARD
                REGEX_VISA.matches(number) -> VISA
                number.startsWith("220") -> MIR
                REGEX_UNION_PAY.matches(number) -> UNION_PAY
                else -> UNTYPED
            }
        }

        /**
         * An unknown id falls back to UNTYPED instead of returning null.
         */
        fun getById(id: Int): BankCardType {
            for (type in values()) {
                if (type.id == id) {
                    return type
                }
            }
            return UNTYPED
        }

        /**
         * Returns an empty string when no check matches; the Mir name is written in Cyrillic.
         */
        fun getTypeNameByCardNumber(number: String): String {
            return when {
                number.startsWith('6') -> "Maestro"
                REGEX_VISA_ELECTRON.matches(number) -> "Visa Electron"
                REGEX_MAESTRO.matches(number) -> "Maestro"
                REGEX_MASTER_CARD.matches(number) -> "Mastercard"
                REGEX_VISA.matches(number) -> "Visa"
                number.startsWith("220") -> "Мир"
                REGEX_UNION_PAY.matches(number) -> "Union pay"
                else -> ""
            }
        }
    }

    override fun toString(): String {
        return mName
    }
}
