/*
 * Gson model for a coupon that extends the dish model with coupon fields such as id, status,
 * validity range and usage terms. Several flags and the terms have private setters, so outside
 * code can only read them, while Gson fills them through reflection.
 */
package ru.welnonix.data.network.model.coupon

import com.google.gson.annotations.SerializedName

import ru.welnonix.data.network.model.menu.JsonDish

open class ObjCouponDish : JsonDish() {

    @SerializedName("unique")
    var uniqueId: Long? = null

    @SerializedName("status")
    var status: Byte? = null

    @SerializedName("active")
    private var _isActive: Int? = null

    /**
     * A missing active value counts as active, and otherwise only 1 does, so 0 or 2 both give
     * false.
     */
    fun isActive(): Boolean = _isActive == null || _isActive == 1

    @SerializedName("active_from")
    var activeFrom: String? = null

    @SerializedName("expired_at")
    var expireAt: String? = null

    @SerializedName("is_barcode")
    var isBarcode: Boolean = false
        private set

    @SerializedName("hidden")
    var isHidden: Boolean = false
        private set

    @SerializedName("disable_code")
    var isCodeDisable: Boolean = false
        private set

    @SerializedName("additional_status")
    var additionalStatus: String? = null

    @SerializedName("termofuse")
    var termsOfUse: String? = null
        private set
}
