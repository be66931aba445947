/*
 * Maps legal annotation string keys to enum constants, each carrying a fixed document link for
 * display.
 */
package com.yandex.pay.base.core.models.annotation

public enum class AnnotationType(public val value: String, public val link: String) {
    TERMS_OF_USE("terms_of_use_link", "https://docs.example/legal/token_pay_termsofuse/"),
    CONTRACT("contract_link", "https://docs.example/legal/pay_b2c/"),
    USER_AGREEMENT("user_agreement_link", "https://docs.example/legal/split/"),
    THIRD_PARTY("third_party_link", "https://docs.example/legal/split/#index__7"),
    CONDITION("condition_link", "https://docs.example/legal/split/"),
    TERMS("terms_link", "https://docs.example/legal/bank_sbp_token/");

    public companion object {
        /**
         * Scans the constants in declaration order and compares keys exactly, so matching is
         * case-sensitive and an unknown key returns null.
         */
        public fun fromString(value: String): AnnotationType? {
            return values().firstOrNull { type ->
                type.value == value
            }
        }
    }
}
