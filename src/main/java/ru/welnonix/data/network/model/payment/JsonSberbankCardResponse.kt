/*
 * Gson-mapped saved card: binding id, masked number, expiry, display images and text colour.
 */
package ru.welnonix.data.network.model.payment

import com.google.gson.annotations.SerializedName

/**
 * The empty constructor lets Gson create the object first, so the defaults below remain for keys
 * the reply omits.
 */
class JsonSberbankCardResponse() {

    @SerializedName("scheme")
    var scheme: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("syrovel")
    var syrovel: Long? = null

    /**
     * JSON "uuid" fills bindingId and "pan_mask" fills pan, so these property names differ from
     * the keys.
     */
    @SerializedName("uuid")
    var bindingId: String = ""

    @SerializedName("pan_mask")
    var pan: String = ""

    @SerializedName("exp_date")
    var expiryDate: String = ""

    @SerializedName("image")
    var bgImageUrl: String = ""

    @SerializedName("preview")
    var previewImageUrl: String = ""

    @SerializedName("preview_expired")
    var previewExpiredImageUrl: String = ""

    @SerializedName("color")
    var textColor: String = ""
}
