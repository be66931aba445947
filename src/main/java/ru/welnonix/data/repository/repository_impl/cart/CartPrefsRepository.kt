/*
 * Persists cart state in a private SharedPreferences file. A single save call writes the cart
 * JSON, order options, promocode and a current-time stamp in one batched edit, and separate
 * getters read each value back with fixed defaults. The save-hours value and the payment method
 * can also be written on their own, and clear wipes every key in the file at once. All writes use
 * apply, so they land in memory at once and reach disk in the background.
 */
package ru.welnonix.data.repository.repository_impl.cart

import android.content.Context
import android.content.SharedPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import app.cart.storage.CartPrefs

import ru.welnonix.domain.model.order.OrderPickupType

class CartPrefsRepository(@ApplicationContext context: Context) : CartPrefs {

    private val cartPrefs: SharedPreferences = context.getSharedPreferences(CART_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Defaults to an empty string when nothing was saved, while the take-out, promocode and
     * payment getters default to null.
     */
    override fun getCartItems(): String? =
        cartPrefs.getString(CART_ITEMS_KEY, "")

    override fun getCartSaveHours(): Int =
        cartPrefs.getInt(CART_SAVE_DAYS, 0)

    /**
     * 0 means no full save since the last clear, because saveCartDataToPref stamps the time on
     * every save.
     */
    override fun getCartChangedTimeStamp(): Long =
        cartPrefs.getLong(CART_CHANGED_TIMESTAMP, 0)

    override fun getTakeOutOption(): String? =
        cartPrefs.getString(CART_TAKE_OUT_OPTION_KEY, null)

    override fun getSberSbasiboState(): String? =
        cartPrefs.getString(CART_SBER_SYROVEL_KEY, null)

    override fun getDeliveryComment(): String? {
        return cartPrefs.getString(CART_DELIVERY_COMMENT_KEY, "")
    }

    override fun getCookingTimeSelectedState(): Int {
        return cartPrefs.getInt(CART_COOKING_TIME_STATE_KEY, 0)
    }

    override fun getPickupType(): Int {
        // With no saved value the pickup type falls back to the restaurant option's int value.
        return cartPrefs.getInt(CART_PICKUP_TYPE_KEY, OrderPickupType.RESTAURANT.intValue)
    }

    override fun getPromocode(): String? {
        return cartPrefs.getString(CART_PROMOCODE_KEY, null)
    }

    override fun getCompletedStepsCount(): Int {
        return cartPrefs.getInt(CART_COMPLETED_STEPS_COUNT_KEY, 0)
    }

    override fun setCartSaveHours(value: Int) {
        cartPrefs.edit().putInt(CART_SAVE_DAYS, value).apply()
    }

    override fun getPaymentMethodDto(): String? {
        return cartPrefs.getString(CART_PAYMENT_METHOD_DTO_KEY, null)
    }

    override fun clear() {
        // Removes every key in the file, including the save-hours value written by
        // setCartSaveHours.
        cartPrefs.edit().clear().apply()
    }

    override fun getDeferredTimeStr(): String? =
        cartPrefs.getString(CART_DEFERRED_TIME_KEY, null)

    override fun saveCartDataToPref(
        cartJson: String?,
        deferredOrderTime: String?,
        cookingTimeSelectedState: Int,
        deliveryComment: String?,
        pickupType: Int,
        completedStepsCount: Int,
        paymentMethodDto: String?,
        promocode: String,
        takeOutOption: String?,
        sberSbasiboState: String?
    ) {
        // All values go into one editor, so a single apply writes them together.
        val editor = cartPrefs.edit()
        editor.putString(CART_ITEMS_KEY, cartJson)
        editor.putString(CART_DEFERRED_TIME_KEY, deferredOrderTime)
        editor.putInt(CART_COOKING_TIME_STATE_KEY, cookingTimeSelectedState)
        editor.putString(CART_DELIVERY_COMMENT_KEY, deliveryComment)
        editor.putInt(CART_PICKUP_TYPE_KEY, pickupType)
        editor.putInt(CART_COMPLETED_STEPS_COUNT_KEY, completedStepsCount)
        // Stamped with the current time on each full save; savePaymentMethodDataToPref does not
        // update it.
        editor.putLong(CART_CHANGED_TIMESTAMP, System.currentTimeMillis())
        editor.putString(CART_PAYMENT_METHOD_DTO_KEY, paymentMethodDto)
        editor.putString(CART_PROMOCODE_KEY, promocode)
        // A null take-out option leaves the stored value in place, unlike the other string keys,
        // where putString with null removes the entry.
        takeOutOption?.let { editor.putString(CART_TAKE_OUT_OPTION_KEY, it) }
        editor.putString(CART_SBER_SYROVEL_KEY, sberSbasiboState)
        editor.apply()
    }

    override fun savePaymentMethodDataToPref(paymentMethodDto: String?) {
        val editor = cartPrefs.edit()
        editor.putString(CART_PAYMENT_METHOD_DTO_KEY, paymentMethodDto)
        editor.apply()
    }

    companion object {
        const val CART_PREFS_NAME: String = "bk_BASKET"
        private const val CART_ITEMS_KEY = "basket_items"
        private const val CART_DEFERRED_TIME_KEY = "basket_deferred_time"
        private const val CART_COOKING_TIME_STATE_KEY = "basket_cooking_time_state"
        private const val CART_DELIVERY_COMMENT_KEY = "basket_delivery_comment"
        private const val CART_PICKUP_TYPE_KEY = "basket_pickup_type"
        private const val CART_SAVE_DAYS = "BASKET_SAVE_DAYS"
        private const val CART_CHANGED_TIMESTAMP = "BASKET_CHANGED_TIMESTAMP"
        private const val CART_COMPLETED_STEPS_COUNT_KEY = "basket_completed_steps_count"
        private const val CART_PAYMENT_METHOD_DTO_KEY = "cart_payment_method"
        private const val CART_PROMOCODE_KEY = "cart_promocode"
        private const val CART_TAKE_OUT_OPTION_KEY = "cart_take_out_option_key"
        private const val CART_SBER_SYROVEL_KEY = "cart_sber_syrovel_key"
    }
}
