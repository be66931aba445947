/*
 * Keeps two delivery values in the SharedPreferences passed in: a saved timestamp, and the last
 * chosen delivery type, stored as its numeric id. Each setter writes through the androidx edit
 * helper, which applies the change asynchronously.
 */
package ru.welnonix.data.network.source

import android.content.SharedPreferences
import androidx.core.content.edit
import ru.welnonix.domain.model.order.DeliveryOrderType

class DeliveryStateLocalDataSource(
    private val preference: SharedPreferences,
) {

    companion object {
        const val PREFERENCES_NAME = "DELIVERY_STATE_LOCAL_DATA_SOURCE"
        private const val TIME_STAMP = "time_stamp"
        private const val DELIVERY_TYPE = "delivery_type"
    }

    /**
     * Reads 0 until a value has been stored.
     */
    var saveTimeStamp: Long
        get() = preference.getLong(TIME_STAMP, 0L)
        set(value) = preference.edit {
            putLong(TIME_STAMP, value)
        }

    var lastDeliveryType: DeliveryOrderType?
        get() {
            // -1 is read when nothing is stored. firstOrNull then returns null unless some entry's
            // id happens to match, so an unknown or stale id also reads as null.
            val type = preference.getInt(DELIVERY_TYPE, -1)

            return DeliveryOrderType.entries.firstOrNull {
                it.id == type
            }
        }
        set(value) {
            // Setting null removes the key rather than storing a marker, so the getter falls back
            // to -1 and returns null.
            value
                ?.let { type ->
                    preference.edit {
                        putInt(DELIVERY_TYPE, type.id)
                    }
                }
                ?: run {
                    preference.edit {
                        remove(DELIVERY_TYPE)
                    }
                }
        }
}
