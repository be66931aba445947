/*
 * Gson settings with minimum bonus and real amounts and an only-real flag, defaulting to zero and
 * false.
 */
package ru.welnonix.data.network.model.config

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

data class SettingsObject(
    @JvmField @SerializedName("min_bonus") val minBonus: Long = 0,
    @JvmField @SerializedName("min_real") val minReal: Long = 0,
    @JvmField @SerializedName("only_real") val onlyReal: Boolean = false
)
