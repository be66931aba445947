/*
 * Extends JsonDish with coupon fields: expiry and activation dates as strings, a unique id, status
 * codes, barcode and code-disable flags and terms of use. Several setters are private, so those
 * values are set only by Gson's field access.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

open class JsonCouponDish : JsonDish() {
    @SerializedName("expired_at")
    var expireAt: String? = null

    @SerializedName("unique")
    var uniqueId: Long? = null

    @SerializedName("status")
    var status: Byte? = null

    @SerializedName("is_barcode")
    var isBarcode: Boolean = false
        private set

    @SerializedName("disable_code")
    var isCodeDisable: Boolean = false
        private set

    @SerializedName("active")
    private var activeFlag: Int? = null
    /**
     * A missing flag counts as active; any value other than 1 counts as inactive, so 0 or 2 gives
     * false.
     */
    fun isActive(): Boolean {
        return activeFlag == null || activeFlag == 1
    }

    @SerializedName("active_from")
    var activeFrom: String? = null

    @SerializedName("additional_status")
    var additionalStatus: String? = null

    @SerializedName("termofuse")
    var termsOfUse: String? = null
        private set
}
