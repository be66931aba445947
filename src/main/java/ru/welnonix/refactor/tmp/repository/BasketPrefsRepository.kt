/*
 * Keeps the saved basket in the private SharedPreferences file bk_BASKET: items as a JSON string,
 * delivery and pickup choices, checkout progress and the time of the last save.
 * saveBasketDataToPref writes every field in one edit and stamps the change time, the getters read
 * them back with fixed defaults, and clear wipes the whole file.
 */
package ru.welnonix.refactor.tmp.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.SharedPreferences
import ru.welnonix.model.api.api_interface.OrderPickupType
import javax.inject.Inject

class BasketPrefsRepository @Inject constructor(@ApplicationContext context: Context) : IBasketPrefsRepository {

    /**
     * The file is opened once per instance from the application context, so later reads and writes
     * go through this handle.
     */
    private val basketPrefs: SharedPreferences = context
        .getSharedPreferences("bk_BASKET", Context.MODE_PRIVATE)

    override fun getChangeSum(): String? {
        // Missing string values come back as "" here, while getDeferredTimeStr returns null when
        // unset.
        return basketPrefs.getString(BASKET_DELIVERY_CHANGE_SUM_KEY, "")
    }

    override fun getBasketItems(): String? {
        return basketPrefs.getString(BASKET_ITEMS_KEY, "")
    }

    override fun getDeferredTimeStr(): String? {
        return basketPrefs.getString(BASKET_DEFERRED_TIME_KEY, null)
    }

    override fun getDeliveryComment(): String? {
        return basketPrefs.getString(BASKET_DELIVERY_COMMENT_KEY, "")
    }

    override fun getDeliveryAddressId(): Long {
        return basketPrefs.getLong(BASKET_DELIVERY_ADDRESS_ID_KEY, 0L)
    }

    override fun getPickupType(): Int {
        // Without a stored value the pickup type falls back to the RESTAURANT value.
        return basketPrefs.getInt(BASKET_PICKUP_TYPE_KEY, OrderPickupType.RESTAURANT.value)
    }

    override fun getCookingTimeSelectedState(): Int {
        return basketPrefs.getInt(BASKET_COOKING_TIME_STATE_KEY, 0)
    }

    override fun getCompletedStepsCount(): Int {
        return basketPrefs.getInt(BASKET_COMPLETED_STEPS_COUNT_KEY, 0)
    }

    override fun clear() {
        // Everything in the file goes, including the value from setBasketSaveHours and the change
        // timestamp, which both fall back to 0.
        basketPrefs.edit().clear().apply()
    }

    override fun saveBasketDataToPref(
        basketJson: String?,
        deferredOrderTime: String?,
        cookingTimeSelectedState: Int,
        deliveryComment: String?,
        deliveryAddressId: Long,
        changeSum: String?,
        pickupType: Int,
        completedStepsCount: Int

    ) {
        // All fields go into one editor and one apply, so they are stored together; apply updates
        // memory at once and writes to disk in the background.
        val editor = basketPrefs.edit()

        editor.putString(BASKET_ITEMS_KEY, basketJson)

        // A null deferred time leaves the earlier stored value in place, whereas passing null to
        // putString below removes that key.
        if (deferredOrderTime != null) editor.putString(BASKET_DEFERRED_TIME_KEY, deferredOrderTime)

        editor.putInt(BASKET_COOKING_TIME_STATE_KEY, cookingTimeSelectedState)
        editor.putString(BASKET_DELIVERY_COMMENT_KEY, deliveryComment)
        editor.putLong(BASKET_DELIVERY_ADDRESS_ID_KEY, deliveryAddressId)
        editor.putString(BASKET_DELIVERY_CHANGE_SUM_KEY, changeSum)
        editor.putInt(BASKET_PICKUP_TYPE_KEY, pickupType)
        editor.putInt(BASKET_COMPLETED_STEPS_COUNT_KEY, completedStepsCount)
        // Stamped with the current wall-clock time on each save; getBasketChangedTimeStamp returns
        // it, or 0 after clear or before any save.
        editor.putLong(BASKET_CHANGED_TIMESTAMP, System.currentTimeMillis())

        editor.apply()
    }

    override fun setBasketSaveHours(value: Int) {
        // Written in its own edit, apart from the basket fields, under the key BASKET_SAVE_DAYS.
        basketPrefs.edit().putInt(BASKET_SAVE_DAYS, value).apply()
    }

    override fun getBasketSaveHours(): Int {
        return basketPrefs.getInt(BASKET_SAVE_DAYS, 0)
    }

    override fun getBasketChangedTimeStamp(): Long {
        return basketPrefs.getLong(BASKET_CHANGED_TIMESTAMP, 0L)
    }

    companion object {
        private const val BASKET_ITEMS_KEY = "basket_items"

        private const val BASKET_DELIVERY_COMMENT_KEY = "basket_delivery_comment"
        private const val BASKET_DEFERRED_TIME_KEY = "basket_deferred_time"

        private const val BASKET_DELIVERY_CHANGE_SUM_KEY = "basket_delivery_change_sum"
        private const val BASKET_DELIVERY_ADDRESS_ID_KEY = "basket_delivery_address_id"

        private const val BASKET_PICKUP_TYPE_KEY = "basket_pickup_type"
        private const val BASKET_COOKING_TIME_STATE_KEY = "basket_cooking_time_state"

        private const val BASKET_COMPLETED_STEPS_COUNT_KEY = "basket_completed_steps_count"

        private const val BASKET_CHANGED_TIMESTAMP = "BASKET_CHANGED_TIMESTAMP"
        private const val BASKET_SAVE_DAYS = "BASKET_SAVE_DAYS"
    }

}
