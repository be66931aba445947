/*
 * Holds one option within a combo: its price, images, description lines, an optional property
 * value and the groups from which dishes are picked.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

open class JsonComboItem {

    @SerializedName("price")
    var price: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("groups")
    var groups: List<JsonComboGroup>? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("image_512")
    var imageLarge: String? = null

    @SerializedName("image_256")
    var imageMiddle: String? = null

    @SerializedName("image_128")
    var imageSmall: String? = null

    @SerializedName("property_value")
    var propertyValue: ItemProperty? = null

    @SerializedName("desc")
    var desc: List<String>? = null

    /**
     * Because this class is inner, each instance belongs to an enclosing JsonComboItem; it holds
     * the property_value object's id, property_id and name.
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
