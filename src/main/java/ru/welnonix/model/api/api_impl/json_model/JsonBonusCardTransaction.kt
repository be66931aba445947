/*
 * One bonus card transaction for Gson, with the JSON "timestamp" key read into date; @JvmField
 * exposes each property as a public Java field without accessors.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class JsonBonusCardTransaction {

    @JvmField
    @SerializedName("timestamp")
    var date: String? = null

    @JvmField
    var amount: Int = 0

    @JvmField
    var exp: Int = 0

    @JvmField
    var title: String? = null

    @JvmField
    var icon: String = ""
}
