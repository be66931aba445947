/*
 * Carries a dish description and an optional composition, with value equality over both
 * properties.
 */
package ru.welnonix.feature.menu.dish_details.model

import ru.welnonix.model.api.api_interface.IComposition

class DishInfoUi(
    val description: String,
    val composition: IComposition?,
) {
    override fun toString(): String {
        return "DishInfoUi(description=$description, composition=$composition)"
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        // A null composition contributes 0. For example, a null composition with description hash
        // h gives 31 * h.
        result = 31 * result + (composition?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DishInfoUi) return false
        if (description != other.description) return false
        if (composition != other.composition) return false
        return true
    }
}
