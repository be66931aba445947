/*
 * Maps integer coupon status codes to named states.
 */
package ru.welnonix.domain.model.coupon

enum class CouponStatus(private val status: Int) {
    NOT_ACTIVE(0),
    ACTIVE(1),
    USED(2),
    BLOCKED(3);

    companion object {
        /**
         * Scans entries in order: getByStatus(3) gives BLOCKED, and an unknown code such as 7
         * gives null.
         */
        fun getByStatus(status: Int): CouponStatus? {
            for (couponStatus in entries) {
                if (couponStatus.status == status) {
                    return couponStatus
                }
            }
            return null
        }
    }
}
