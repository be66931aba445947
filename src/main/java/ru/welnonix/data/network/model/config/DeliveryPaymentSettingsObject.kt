/*
 * Gson model pairing two SettingsObject groups under separate JSON keys, each defaulting to an
 * all-default SettingsObject.
 */
package ru.welnonix.data.network.model.config

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class DeliveryPaymentSettingsObject(
    @JvmField @SerializedName("mindbox") val minboxSettings: SettingsObject = SettingsObject(),
    @JvmField @SerializedName("sberbank_syrovel") val syrovelSettings: SettingsObject = SettingsObject()
)
