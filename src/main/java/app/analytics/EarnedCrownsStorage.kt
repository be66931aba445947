/*
 * Persists the crowns earned for each order in SharedPreferences as one integer per order id, and
 * writes saves asynchronously with apply.
 */
package app.analytics

import android.content.SharedPreferences

/**
 * Хранилище начисленных корон по заказам.
 */
class EarnedCrownsStorage(
    private val sharedPreferences: SharedPreferences
) {

    fun getEarnedCrowns(orderId: Long): Int {
        return sharedPreferences.getInt(keyFor(orderId), 0)
    }

    fun saveEarnedCrowns(orderId: Long, crowns: Int) {
        sharedPreferences.edit().putInt(keyFor(orderId), crowns).apply()
    }

    /**
     * The key is the constant, a space and the id, so order 42 uses "EARNED_CROWNS_FOR_ORDER_KEY
     * 42". Unsaved orders read as 0.
     */
    private fun keyFor(orderId: Long): String = "$EARNED_CROWNS_FOR_ORDER_KEY $orderId"

    private companion object {
        const val EARNED_CROWNS_FOR_ORDER_KEY = "EARNED_CROWNS_FOR_ORDER_KEY"
    }
}
