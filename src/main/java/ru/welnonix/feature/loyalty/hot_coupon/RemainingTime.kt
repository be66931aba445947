package ru.welnonix.feature.loyalty.hot_coupon

/**
 * Time left until a hot coupon ends, split for display. Built from the whole hours left, so 50
 * hours give 2 days and 2 hours.
 */
class RemainingTime(totalHours: Int, val minutes: Int, val seconds: Int) {
    val days: Int = totalHours / HOURS_IN_DAY
    val hours: Int = totalHours % HOURS_IN_DAY

    private companion object {
        const val HOURS_IN_DAY = 24
    }
}
