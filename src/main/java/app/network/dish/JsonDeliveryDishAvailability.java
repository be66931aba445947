/*
 * Gson model that adds an is_delivery flag and an optional restaurant to the inherited dish
 * availability fields. Gson fills the private fields by reflection, and only the getters expose
 * them.
 */
package app.network.dish;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import ru.welnonix.data.network.model.menu.JsonDishAvailability;
import ru.welnonix.data.network.model.restaurants.JsonRestaurant;

public final class JsonDeliveryDishAvailability extends JsonDishAvailability {

    /**
     * Stays false when the key is absent from the JSON.
     */
    @SerializedName("is_delivery")
    private boolean delivery;

    /**
     * Null when the restaurant key is missing or null, so getRestaurant callers must check.
     */
    @SerializedName("restaurant")
    @Nullable
    private JsonRestaurant restaurant;

    public final JsonRestaurant getRestaurant() {
        return this.restaurant;
    }

    public final boolean getDelivery() {
        return this.delivery;
    }
}
