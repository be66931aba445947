/*
 * Action log entry serialized by Gson, whose extras build up as one semicolon-separated string.
 */
package ru.welnonix.model.api.api_impl.json_model

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

class JsonActionLog(@SerializedName("action") private val action: String) {
    @SerializedName("extras")
    private var extras: String? = null

    /**
     * Null or empty extras take newExtra alone; otherwise it is appended, so adding "a" then "b"
     * gives "a;b".
     */
    fun addExtra(newExtra: String) {
        extras = if (!TextUtils.isEmpty(extras)) {
            "$extras;$newExtra"
        } else {
            newExtra
        }
    }
}
