/*
 * Gson-mapped top-level coupon constructor entry: a name, price, image URLs in three sizes,
 * description lines, its choice groups and one property value. Every field is nullable, and the
 * group and description lists may themselves hold null elements.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonCouponConstructorItem {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("price")
    var price: Long? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("image_512")
    var imageLarge: String? = null

    @SerializedName("image_256")
    var imageMiddle: String? = null

    @SerializedName("image_128")
    var imageSmall: String? = null

    @SerializedName("desc")
    var desc: List<String?>? = null

    @SerializedName("groups")
    var groups: List<JsonCouponConstructorGroup?>? = null

    @SerializedName("property_value")
    var propertyValue: ItemProperty? = null

    /**
     * Being an inner class, each instance holds a reference to an enclosing
     * JsonCouponConstructorItem.
     */
    inner class ItemProperty {
        @SerializedName("id")
        var id: Int? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("property_id")
        var propertyId: Int? = null
    }
}
