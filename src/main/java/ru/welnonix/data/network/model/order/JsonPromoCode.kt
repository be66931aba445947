/*
 * Holds a promo code's title, name and applied flag, and the secondary constructor builds one from
 * a title alone.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

class JsonPromoCode(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("promocode_name")
    var promocodeName: String? = null,

    @SerializedName("applied")
    var applied: Boolean? = null
) {
    constructor(title: String?) : this(title, null, null)
}
