/*
 * Maps integer coupon type codes to types and keeps the code public.
 */
package ru.welnonix.domain.model.coupon

enum class CouponType(val type: Int) {
    COMMON(0),
    PRIVATE(1);

    companion object {
        /**
         * Any code other than 0 or 1 gives null.
         */
        fun getByType(type: Int): CouponType? {
            for (couponType in entries) {
                if (couponType.type == type) {
                    return couponType
                }
            }
            return null
        }
    }
}
