/*
 * Gson-serialized action log whose extras field collects added strings into one
 * semicolon-separated string.
 */
package ru.welnonix.data.network.model.coupon

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class JsonActionLog(
    @SerializedName("action")
    private val action: String
) {
    @SerializedName("extras")
    private var extras: String? = null

    fun addExtra(newExtra: String) {
        // Null or empty extras takes newExtra alone, so no leading semicolon appears.
        extras = if (!TextUtils.isEmpty(extras)) {
            "$extras;$newExtra"
        } else {
            newExtra
        }
    }
}
