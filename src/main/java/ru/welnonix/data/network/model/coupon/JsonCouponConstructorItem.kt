/*
 * Models one coupon-constructor item read by Gson, holding its name, images in several sizes,
 * price, description lines, a property value and nested groups. Every field is nullable and starts
 * as null, so any key missing from the JSON stays null.
 */
package ru.welnonix.data.network.model.coupon

import com.google.gson.annotations.SerializedName

class JsonCouponConstructorItem {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("image")
    var image: String? = null

    /**
     * The keys image_512, image_256 and image_128 map in that order to imageLarge, imageMiddle and
     * imageSmall.
     */
    @SerializedName("image_512")
    var imageLarge: String? = null

    @SerializedName("image_256")
    var imageMiddle: String? = null

    @SerializedName("image_128")
    var imageSmall: String? = null

    @SerializedName("price")
    var price: Long? = null

    @SerializedName("desc")
    var desc: List<String>? = null

    @SerializedName("property_value")
    var propertyValue: ItemProperty? = null

    @SerializedName("groups")
    var groups: List<JsonCouponConstructorGroup>? = null

    /**
     * Declared inner, so each instance is bound to an enclosing JsonCouponConstructorItem.
     */
    inner class ItemProperty {
        @SerializedName("id")
        var id: Int? = null

        @SerializedName("property_id")
        var propertyId: Int? = null

        @SerializedName("name")
        var name: String? = null
    }
}
