/*
 * Gson model of one product-list line; every field is nullable, and count and price (JSON
 * priceOfLine) are mutable after construction.
 */
package ru.welnonix.data.network.model.mindbox

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class JsonMindboxProductListItem(
    @SerializedName("product")
    val product: JsonMindboxProduct?,
    @SerializedName("customFields")
    val customFields: JsonMindboxProductListCustomFields?,
    @SerializedName("count")
    var count: Int?,
    @SerializedName("priceOfLine")
    var price: BigDecimal?
)
