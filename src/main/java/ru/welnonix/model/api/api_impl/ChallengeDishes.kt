/*
 * Holds the dish ids of a challenge, read by Gson from the "dishes" key.
 */
package ru.welnonix.model.api.api_impl

import com.google.gson.annotations.SerializedName

/**
 * Entity which have info about challenge dishes.
 */
data class ChallengeDishes(
    @SerializedName("dishes") var dishes: List<Long> = emptyList()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChallengeDishes) return false

        // List equality is ordered and element-wise, so the same ids in another order are not
        // equal.
        return this.dishes == other.dishes
    }

    override fun hashCode(): Int {
        return dishes.hashCode()
    }
}
