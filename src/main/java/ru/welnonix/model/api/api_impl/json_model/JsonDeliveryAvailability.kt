/*
 * Extends JsonDishAvailability with whether delivery is possible and the restaurant that would
 * serve it; these stay false and null when the keys are absent.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonDeliveryAvailability : JsonDishAvailability() {
    @SerializedName("is_delivery")
    var isDelivered: Boolean = false

    @SerializedName("restaurant")
    var restaurant: JsonRestaurant? = null
}
