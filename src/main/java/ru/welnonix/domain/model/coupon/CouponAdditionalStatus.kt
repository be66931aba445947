/*
 * Maps status strings to entries; getByStatus matches case-sensitively and returns null for an
 * unknown string.
 */
package ru.welnonix.domain.model.coupon

/**
 * Дополнительный статус купона.
 */
enum class CouponAdditionalStatus(private val status: String) {

    GREEN("green"),
    YELLOW("yellow"),
    RED("red");

    companion object {
        fun getByStatus(status: String): CouponAdditionalStatus? {
            return entries.find { it.status == status }
        }
    }
}
