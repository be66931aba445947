package ru.welnonix.data.network.model.modifier

import com.google.gson.annotations.SerializedName

/**
 * The modifier structure of a dish or combo: its modifier groups with their dishes.
 */
class JsonModifier {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("groups")
    private var groups: List<JsonModifierGroup>? = null

    /** An absent list gives no groups. */
    fun getGroups(): List<JsonModifierGroup> = groups.orEmpty()
}
