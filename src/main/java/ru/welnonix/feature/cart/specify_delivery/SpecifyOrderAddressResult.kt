package ru.welnonix.feature.cart.specify_delivery

import android.app.Activity

enum class SpecifyOrderAddressResult(private val intValue: Int) {
    UNKNOWN(0),
    SUCCESS(Activity.RESULT_OK),
    CANCEL(Activity.RESULT_CANCELED),
    ERROR(666);

    companion object {
        // The first entry with a matching code wins, so 0 maps to UNKNOWN rather than CANCEL.
        fun getByInt(intValue: Int): SpecifyOrderAddressResult {
            // Any other code, such as one set by an unknown screen, also becomes UNKNOWN.
            return SpecifyOrderAddressResult.entries.firstOrNull { it.intValue == intValue }
                ?: UNKNOWN
        }
    }
}
